/*
 * Holds one saved shipping address as the server returns it, with one instance per row of the
 * PageResults list from DataStore.getAddressList. It implements Serializable, so it can pass
 * through Java serialization, for example inside a Bundle. Province, city, county and address have
 * the same names as the fields of AddAddressEntity.
 */
package cn.pelnevik.tea.address;

import java.io.Serializable;

/**
 * 收货地址，detail 为完整地址，address 为详细街道地址
 */
public class AddressEntity implements Serializable {

    /**
     * Server id of the address. It is the value that DataStore.setDefaultAddress and deleteAddress
     * send, and the one to put in AddAddressEntity.setId when editing.
     */
    private long id;
    private String name;
    private String mobile;
    private String detail;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * The getter here is isAddressDefault, so the bean property is addressDefault, unlike the
     * isdefault property of AddAddressEntity.
     */
    private boolean addressDefault;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isAddressDefault() {
        return addressDefault;
    }

    public void setAddressDefault(boolean addressDefault) {
        this.addressDefault = addressDefault;
    }
}
