/*
 * Otto BasicBus subclass that adds no members.
 */
package com.cytalia.abase.core;

import com.squareup.otto.BasicBus;

public class Abus extends BasicBus {
}
