/*
 * Carries the results of web calls as one object, and which fields are filled depends on the
 * constructor used. One set holds session data, revision, project, organization and the issue type
 * and priority lists; another holds a page of requirements; another a single requirement. Fields a
 * constructor does not set stay null, and getters return them as stored. The two lookup methods
 * map an issue type or priority name to its numeric id by scanning the stored name lists.
 */
package com.sysabex.sdk.webaccess;

import android.util.Pair;

import com.sysabex.sdk.model.AuthVariants;
import com.sysabex.sdk.model.Organization;
import com.sysabex.sdk.model.Project;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.model.Revision;
import com.sysabex.sdk.model.Update;
import com.sysabex.sdk.model.User;

import java.util.ArrayList;
import java.util.List;

public class Payload
{
	public static final String ACCESS_TOKEN = "access_token";
	public static final String ISSUE_TYPES = "issue_types";
	public static final String ISSUE_PRIORITIES = "issue_priorities";
	public static final String AUTH_VARIANTS = "auth_variants";
	public static final String REVISION = "revision";
	public static final String ORGANIZATION = "organization";
	public static final String USER = "user";
	public static final String REQUIREMENT = "requirement";
	public static final String REQUIREMENTS = "requirements";
	public static final String PAGE_SIZE = "page_size";
	public static final String UPDATE = "update";
	public static final String PROJECT = "project";
	public static final String NAME = "name";
	public static final String ID = "id";
	
	private String accessToken;
	private List<Pair<Integer,String>> issueTypes;
	private List<Pair<Integer,String>> issuePriorities;
	private AuthVariants authVariants;
	private Revision revision;
	private Project project;
	private Organization organization;
	private User ubertester;
	private Long pageSize;
	private ArrayList<Requirement> requirements;
	private Requirement requirement;
	private Update update;

    /**
     * Session variant with authentication options and update info; it hands the shared fields to
     * the private constructor, and ubertester stays null.
     */
    public Payload(String access_token, Revision revision, Project project, Organization org,AuthVariants authVariants, List<Pair<Integer,String>> issueTypes, List<Pair<Integer,String>> issuePriorities, Update update)
    {
        this(access_token, revision, project, org, issueTypes, issuePriorities);
        this.authVariants = authVariants;
        this.update = update;
    }

    //Requirements payload
    public Payload(Long pageSize , ArrayList<Requirement> requirements)
    {
        // Only these two fields are set; the issue lists stay null, so the id lookups cannot be
        // used on this payload.
        this.pageSize = pageSize;
        this.requirements = requirements;
    }
	
	/**
	 * Session variant with the chosen user; authVariants and update stay null here.
	 */
	public Payload(String access_token, Revision revision, Project project, Organization org,User ubertester, List<Pair<Integer,String>> issueTypes, List<Pair<Integer,String>> issuePriorities)
	{
		this(access_token, revision, project, org, issueTypes, issuePriorities);
		this.ubertester = ubertester;
	}
	
	/**
	 * Shared by both session constructors; the lists are stored by reference, so later changes by
	 * the caller show through the getters.
	 */
	private Payload(String access_token, Revision revision, Project project, Organization org, List<Pair<Integer,String>> issueTypes, List<Pair<Integer,String>> issuePriorities)
	{
		this.accessToken = access_token;
		this.revision = revision;
		this.project = project;
		this.organization = org;
		this.issueTypes = issueTypes;
		this.issuePriorities = issuePriorities;
	}
	
	
    /**
     * Single-requirement variant; every other field stays null.
     */
    public Payload(Requirement requirement) {
        this.requirement = requirement;
    }

    public Update getUpdate() {
        return update;
    }
    public Requirement getRequirement() {
        return requirement;
    }

	public Long getPageSize()
	{
		return this.pageSize;
	}
	
	public AuthVariants getAuthVariants()
	{
		return this.authVariants;
	}
	
	public String getAccessToken()
	{
		return this.accessToken;
	}
	
	public Revision getRevision()
	{
		return this.revision;
	}
	
	public Project getProject()
	{
		return this.project;
	}
	
	public Organization getOrganization()
	{
		return this.organization;
	}
	
	public User getUbertester()
	{
		return this.ubertester;
	}
	
	public ArrayList<Requirement> getRequirements()
	{
		return this.requirements;
	}
	
	public List<Pair<Integer,String>> getIssueTypes()
	{
		return this.issueTypes;
	}
	
	public List<Pair<Integer,String>> getIssuePriorities()
	{
		return this.issuePriorities;
	}
	
	public Integer getIssueTypeId(String issueName)
	{
		return findId(this.issueTypes, issueName);
	}
	
	public Integer getPriorityTypeId(String issueName)
	{
		return findId(this.issuePriorities, issueName);
	}
	
	/**
	 * Linear scan returning the id of the first pair whose name equals nameToFind exactly, or null
	 * if none does. With [(1, Bug), (2, Crash)], Crash gives 2 and crash gives null, and with
	 * duplicate names the earlier pair wins. The list must be non-null, which holds only for
	 * payloads built by the session constructors with non-null lists, and a pair with a null name
	 * throws.
	 */
	private Integer findId(List<Pair<Integer,String>> typesList, String nameToFind)
	{
		for (Pair<Integer,String> type : typesList)
		{
			if (type.second.equals(nameToFind))
			{
				return type.first;
			}
		}
		return null;
	}
}
