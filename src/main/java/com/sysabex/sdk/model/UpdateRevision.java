/*
 * Extends Revision with the fields of a downloadable build: over-the-air URL, size, ids, OS
 * requirement and creation time. Update.desiarialize creates it through desiarialize_2, which
 * reads only the ota_url key. That leaves every other field, including the inherited title and
 * build, null. Only the twelve-argument constructor fills the rest.
 */
package com.sysabex.sdk.model;

import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRevision extends Revision {

    private Long rid;
    private String size;
    private String createdAt;
    private String minOSVersion;
    private String otaURL;
    private String appUDID;
    private Long oid;
    private Long pid;
    /**
     * Held as a Long rather than a boolean and exposed through getaNew.
     */
    private Long isNew;

    public UpdateRevision(String otaURL) {
        super(null, null, null);
        this.otaURL = otaURL;
    }

    public UpdateRevision(Long rid, String title, String image, String build,
            String size, String createdAt, String minOSVersion, String otaURL,
            String appUDID, Long oid, Long pid, Long isNew) {
        super(title, build, image);

        this.rid = rid;
        this.size = size;
        this.createdAt = createdAt;
        this.minOSVersion = minOSVersion;
        this.otaURL = otaURL;
        this.appUDID = appUDID;
        this.oid = oid;
        this.pid = pid;
        this.isNew = isNew;
    }

    public Long getRid() {
        return rid;
    }

    public String getSize() {
        return size;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMinOSVersion() {
        return minOSVersion;
    }

    public String getOtaURL() {
        return otaURL;
    }

    public String getAppUDID() {
        return appUDID;
    }

    public Long getOid() {
        return oid;
    }

    public Long getPid() {
        return pid;
    }

    public Long getaNew() {
        return isNew;
    }

    /**
     * Returns the same object as desiarialize_2, typed as Revision; callers needing the
     * UpdateRevision getters use desiarialize_2.
     */
    public static Revision desiarialize(JSONObject jo) throws JSONException {
        return desiarialize_2(jo);
    }

    /**
     * Unlike Revision.desiarialize there is no null check; the argument goes straight to
     * JsonSerializeHelper.getString.
     */
    public static UpdateRevision desiarialize_2(JSONObject jo)
            throws JSONException {
        String otaURL = JsonSerializeHelper.getString(jo, OTA_URL);

        return new UpdateRevision(otaURL);
    }
}
