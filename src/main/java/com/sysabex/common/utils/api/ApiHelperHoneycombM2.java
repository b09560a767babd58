/*
 * Declares nothing of its own, so it keeps ApiHelperHoneycombM1's behaviour.
 */
package com.sysabex.common.utils.api;

class ApiHelperHoneycombM2 extends ApiHelperHoneycombM1
{
}
