/*
 * Empty level that keeps ApiHelperJellyBean's API 16 background and listener calls.
 */
package com.sysabex.common.utils.api;

class ApiHelperJellyBeanM1 extends ApiHelperJellyBean
{
}
