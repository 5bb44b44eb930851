/*
 * A plain mutable holder that pairs an id, a count and a tag with a list of children of type T.
 */
package com.cytalia.abase.model;

import java.util.ArrayList;
import java.util.List;

public class Group<T>
{
    public int id;
    public int count;
    public String tag;
    public List<T> chilren = new ArrayList<>();
}
