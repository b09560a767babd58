package com.sysabex.sdk;

/**
 * Placeholder entry at the end of the requirements list while another page may follow; the
 * adapter shows it as a progress row.
 */
public class LoadingItem implements IListItem {
}
