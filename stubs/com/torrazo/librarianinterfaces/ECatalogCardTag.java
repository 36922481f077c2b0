package com.torrazo.librarianinterfaces;

/**
 * Stand-in for the library's catalog-card tags, those the SDI card answers.
 */
public enum ECatalogCardTag
{
    AUTHORSHIP, CONNECTION_TYPES, INTERNAL_COMPONENT
}
