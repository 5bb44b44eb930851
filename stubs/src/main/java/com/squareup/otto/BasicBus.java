// Stand-in for com.squareup.otto.BasicBus, which Abus extends but the served otto 1.3.8 lacks:
// it is otto's Bus and adds nothing.
package com.squareup.otto;

public class BasicBus extends Bus {
}
