package com.torrazo.librarianinterfaces;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the library's catalog card: what a host lists of a component, and the object it
 * hands out for it.
 */
public interface ICatalogCard
{
    String getName();

    String getDisplayName();

    IVersion getVersion();

    String getDescription();

    Collection getCategories();

    Map<ECatalogCardTag, String> getTags();

    String getTag(ECatalogCardTag key);

    <X> X getObject(Class<X> type);
}
