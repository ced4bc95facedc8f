/*
 * Holds one physical store for display: its name, address, picture and phone as strings, and its
 * location as a latitude/longitude pair.
 */
package cn.pelnevik.tea.main.data;

/**
 * 体验店
 */
public class ExperienceStoreEntity {

    private String name;
    private String address;
    private String pic;
    /**
     * The phone number is kept as a string, so leading zeros and separators survive unchanged.
     */
    private String phone;
    /**
     * Latitude and longitude in double; both default to 0.0 when not set, which is a real point
     * rather than "missing".
     */
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
