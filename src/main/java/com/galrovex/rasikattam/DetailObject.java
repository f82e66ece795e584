/*
 * Plain mutable holder for three text values and an integer id. Access is only through getters and
 * setters, with no validation, so the strings stay null and the id stays zero until they are set.
 */
package com.galrovex.rasikattam;

public class DetailObject {
    private String rasi;
    private String athipathi;
    private String locatedRasi;
    private int id;

    public String getRasi() {
        return rasi;
    }

    public void setRasi(String rasi) {
        this.rasi = rasi;
    }

    public String getAthipathi() {
        return athipathi;
    }

    public void setAthipathi(String athipathi) {
        this.athipathi = athipathi;
    }

    public String getLocatedRasi() {
        return locatedRasi;
    }

    public void setLocatedRasi(String locatedRasi) {
        this.locatedRasi = locatedRasi;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
