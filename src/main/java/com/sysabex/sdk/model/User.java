/*
 * Describes a user account as a value object: id, full name, avatar URL, email and role. It can be
 * Java-serialized, cloned and identified through IEntityInfo.getID. desiarialize maps JSON keys
 * onto the constructor arguments.
 */
package com.sysabex.sdk.model;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable, IEntityInfo, Cloneable {

    /**
     * Fixed at 1 so serialized forms stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    public static final String UID = "uid";
    public static final String FULL_NAME = "full_name";
    public static final String ROLE = "role";
    public static final String ICON = "icon";
    public static final String EMAIL = "email";
    public static final String IMAGE = "image";

    private Long _uid;
    private String _fullName;
    private String _roleName;
    private String _iconURL;
    private String _email;

    public User(Long uid, String fullName, String iconURL, String email,
            String roleName) {

        _uid = uid;
        _fullName = fullName;
        _iconURL = iconURL;
        _email = email;

        _roleName = roleName;
    }

    /**
     * Builds a fresh User from the same values instead of calling super.clone, so no
     * CloneNotSupportedException can arise. The shared String and Long references are immutable
     * types.
     */
    public User clone() {
        return new User(_uid, _fullName, _iconURL, _email, _roleName);
    }

    public String getRoleName() {
        return _roleName;
    }

    public String getFullName() {
        return _fullName;
    }

    /**
     * Returns the value desiarialize read from the image key, stored in the field named _iconURL.
     */
    public String getImageURL() {
        return _iconURL;
    }

    @Override
    public Long getID() {
        return _uid;
    }

    public String getEmail() {
        return _email;
    }

    /**
     * Returns null for a null object. The constructor takes icon before email and role last, so
     * image, email and role are passed in that order.
     */
    public static User desiarialize(JSONObject jo) throws JSONException {

        if (jo == null)
            return null;

        Long uid = JsonSerializeHelper.getLong(jo, UID);
        String fullName = JsonSerializeHelper.getString(jo, FULL_NAME);
        String image = JsonSerializeHelper.getString(jo, IMAGE);
        String email = JsonSerializeHelper.getString(jo, EMAIL);
        String role = JsonSerializeHelper.getString(jo, ROLE);

        User user = new User(uid, fullName, image, email, role);

        return user;
    }
}
