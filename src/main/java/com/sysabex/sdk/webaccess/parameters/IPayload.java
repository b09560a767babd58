package com.sysabex.sdk.webaccess.parameters;

/**
 * Marks the parsed "payload" object of a reply; callers cast it to the class their request gives.
 */
public interface IPayload {
}
