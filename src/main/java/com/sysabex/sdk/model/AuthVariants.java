package com.sysabex.sdk.model;

/**
 * Sign-in options the server may list under "auth_variants". Only carried by the old Payload;
 * nothing reads its content.
 */
public class AuthVariants {
}
