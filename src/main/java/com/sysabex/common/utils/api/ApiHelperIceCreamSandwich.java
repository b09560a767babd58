/*
 * Empty shim level, inheriting the pre-16 background and listener calls.
 */
package com.sysabex.common.utils.api;

class ApiHelperIceCreamSandwich extends ApiHelperHoneycombM2
{
}
