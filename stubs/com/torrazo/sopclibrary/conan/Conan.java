package com.torrazo.sopclibrary.conan;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system builder's component library: it keeps the items a library hook adds and
 * lets the host list them.
 */
public class Conan
{
    private final List<Object> items = new ArrayList<Object>();

    public void addItem(Object item)
    {
        items.add(item);
    }

    public List<Object> getItems()
    {
        return items;
    }
}
