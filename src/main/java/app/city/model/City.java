/*
 * Plain data holder for one city, with getters and setters for id, name, sort order, initial
 * letter and coordinates.
 */
package app.city.model;

import java.io.Serializable;

/**
 * One city of the embedded city list read by CityParser. Latitude and longitude stay strings so
 * every digit of the source survives.
 */
public class City implements Serializable {

    private int id;
    /**
     * String fields start empty, so the getters return non-null until a setter is passed null.
     */
    private String name = "";
    private int sort;
    /** First letter of the name's pinyin, spelled "fistLetter" as in the data. */
    private String fistLetter = "";
    private String latitude = "";
    private String longitude = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getFistLetter() {
        return fistLetter;
    }

    public void setFistLetter(String fistLetter) {
        this.fistLetter = fistLetter;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returning the name means list widgets that display toString show the city name.
     */
    @Override
    public String toString() {
        return name;
    }
}
