/*
 * Empty level in the chain; it behaves as ApiHelperHoneycomb does.
 */
package com.sysabex.common.utils.api;

class ApiHelperHoneycombM1 extends ApiHelperHoneycomb
{
}
