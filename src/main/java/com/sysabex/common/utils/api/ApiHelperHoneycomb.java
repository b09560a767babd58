/*
 * No overrides here; all calls are inherited from earlier levels.
 */
package com.sysabex.common.utils.api;

class ApiHelperHoneycomb extends ApiHelperGingerbreadMr1
{
}
