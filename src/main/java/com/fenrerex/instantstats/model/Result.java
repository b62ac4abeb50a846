package com.fenrerex.instantstats.model;

/**
 * Reply of the stats server, read with Gson. status 0 is success; any other status comes with
 * statusName.
 */
public class Result {
    public int status;
    public String statusName;
}
