/*
 * Empty shim level; every call comes from ApiHelperJellyBean unchanged.
 */
package com.sysabex.common.utils.api;

class ApiHelperKitKat extends ApiHelperJellyBeanM2
{
}
