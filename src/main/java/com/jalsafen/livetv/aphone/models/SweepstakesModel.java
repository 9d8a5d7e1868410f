/*
 * Holds one sweepstakes entry as twelve strings, all set together by the constructor and then read
 * or replaced one at a time through getters and setters. Every value is kept as text, including
 * price, entry counts and times, so callers parse numbers or dates themselves. The model does no
 * checking.
 */
package com.jalsafen.livetv.aphone.models;

public class SweepstakesModel {

    /**
     * These empty-string defaults never remain after construction, because the only constructor
     * assigns every field, and a null argument is stored as null.
     */
    private String sweepsId = "";
    private String sweepsType = "";
    private String sweepsTitle = "";
    private String sweepsImage = "";
    private String sweepsPrice = "";
    private String sweepsDesc = "";
    private String sweepsfeatured = "";
    private String sweepscurrency_type = "";
    private String sweepsnumberofentries = "";
    private String sweepsentriesremaining = "";
    private String sweepstimeremaining = "";
    private String sweepsendtime = "";

    /**
     * Arguments follow the order in which the fields are declared; swapping two of the twelve
     * strings still compiles but stores each in the wrong field.
     */
    public SweepstakesModel(String sweepsId, String sweepsType, String sweepsTitle, String sweepsImage, String sweepsPrice, String sweepsDesc,
                            String sweepsfeatured, String sweepscurrency_type, String sweepsnumberofentries, String sweepsentriesremaining,
                            String sweepstimeremaining, String sweepsendtime) {

        this.sweepsId = sweepsId;
        this.sweepsType = sweepsType;
        this.sweepsTitle = sweepsTitle;
        this.sweepsImage = sweepsImage;
        this.sweepsPrice = sweepsPrice;
        this.sweepsDesc = sweepsDesc;
        this.sweepsfeatured = sweepsfeatured;
        this.sweepscurrency_type = sweepscurrency_type;
        this.sweepsnumberofentries = sweepsnumberofentries;
        this.sweepsentriesremaining = sweepsentriesremaining;
        this.sweepstimeremaining = sweepstimeremaining;
        this.sweepsendtime = sweepsendtime;
    }

    public String getSweepsId() {
        return sweepsId;
    }

    public void setSweepsId(String sweepsId) {
        this.sweepsId = sweepsId;
    }

    public String getSweepsType() {
        return sweepsType;
    }

    /**
     * The argument becomes the type value whatever its name, and sweepsId is left unchanged.
     */
    public void setSweepsType(String sweepsId) {
        this.sweepsType = sweepsId;
    }

    public String getSweepsTitle() {
        return sweepsTitle;
    }

    public void setSweepsTitle(String sweepsTitle) {
        this.sweepsTitle = sweepsTitle;
    }

    public String getSweepsImage() {
        return sweepsImage;
    }

    public void setSweepsImage(String sweepsImage) {
        this.sweepsImage = sweepsImage;
    }

    public String getSweepsPrice() {
        return sweepsPrice;
    }

    public void setSweepsPrice(String sweepsPrice) {
        this.sweepsPrice = sweepsPrice;
    }

    public String getSweepsDesc() {
        return sweepsDesc;
    }

    public void setSweepsDesc(String sweepsDesc) {
        this.sweepsDesc = sweepsDesc;
    }

    /**
     * Accessor names differ from field names: getSweepsFeatured reads sweepsfeatured, and the
     * NoOfEntry, NoOfEntryRemain and TimeRemain accessors map to sweepsnumberofentries,
     * sweepsentriesremaining and sweepstimeremaining.
     */
    public String getSweepsFeatured() {
        return sweepsfeatured;
    }

    public void setSweepsFeatured(String sweepsfeatured) {
        this.sweepsfeatured = sweepsfeatured;
    }

    public String getSweepsCurrencyType() {
        return sweepscurrency_type;
    }

    public void setSweepsCurrencyType(String sweepscurrency_type) {
        this.sweepscurrency_type = sweepscurrency_type;
    }

    /**
     * Counts are strings, so five entries come back as "5" and must be parsed before any
     * arithmetic.
     */
    public String getSweepsNoOfEntry() {
        return sweepsnumberofentries;
    }

    public void setSweepsNoOfEntry(String sweepsnumberofentries) {
        this.sweepsnumberofentries = sweepsnumberofentries;
    }

    public String getSweepsNoOfEntryRemain() {
        return sweepsentriesremaining;
    }

    public void setSweepsNoOfEntryRemain(String sweepsentriesremaining) {
        this.sweepsentriesremaining = sweepsentriesremaining;
    }

    /**
     * Remaining time and end time are separate strings, and nothing here keeps them consistent.
     */
    public String getSweepsTimeRemain() {
        return sweepstimeremaining;
    }

    public void setSweepsTimeRemain(String sweepstimeremaining) {
        this.sweepstimeremaining = sweepstimeremaining;
    }

    public String getSweepsEndtime() {
        return sweepsendtime;
    }

    public void setSweepsEndtime(String sweepsendtime) {
        this.sweepsendtime = sweepsendtime;
    }


}
