/*
 * Declares nothing, so it behaves as ApiHelperJellyBeanM1 and ApiHelperJellyBean do.
 */
package com.sysabex.common.utils.api;

class ApiHelperJellyBeanM2 extends ApiHelperJellyBeanM1
{
}
