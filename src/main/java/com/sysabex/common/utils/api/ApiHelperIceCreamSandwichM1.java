/*
 * No overrides; it behaves exactly as ApiHelperIceCreamSandwich does.
 */
package com.sysabex.common.utils.api;

class ApiHelperIceCreamSandwichM1 extends ApiHelperIceCreamSandwich
{
}
