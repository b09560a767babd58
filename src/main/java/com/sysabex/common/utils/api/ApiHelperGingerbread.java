/*
 * Adds no overrides: every shim call comes unchanged from ApiHelperFroyo.
 */
package com.sysabex.common.utils.api;

class ApiHelperGingerbread extends ApiHelperFroyo
{
}
