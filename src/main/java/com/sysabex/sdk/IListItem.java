package com.sysabex.sdk;

/**
 * Marks the entries of the requirements list: requirements and the loading placeholder.
 */
public interface IListItem {
}
