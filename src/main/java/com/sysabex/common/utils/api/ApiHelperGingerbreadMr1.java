/*
 * Empty shim level that behaves exactly as ApiHelperGingerbread does.
 */
package com.sysabex.common.utils.api;

class ApiHelperGingerbreadMr1 extends ApiHelperGingerbread
{
}
