/*
 * Holds one shipping address as text fields plus a nested key object that identifies the record,
 * and lets all three levels travel through an Android Parcel. The outer writeToParcel writes
 * seventeen strings and then its EntityKeyBean. EntityKeyBean writes three strings and then its
 * list of EntityKeyValuesBean, and each list element writes three strings of its own. Each Parcel
 * constructor reads its values back in the same order through its class's CREATOR. Adding,
 * removing or reordering a field in one of a class's pair of methods without the other shifts
 * every value read after it.
 */
package com.sysalio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的收货地址实体
 */
public class ShippingAddress implements Parcelable{

    /**
     * $id : 1
     * RecpID : 1
     * UserID :
     * Receiver :
     * Mobile :
     * Phone :
     * CountryID : 1
     * CountryName :
     * ProvinceID : 1
     * ProvinceName : 北京市
     * CityID : 2
     * CityName : 北京市
     * LocationID : 1
     * LocationName : 西城区
     * Address : 测试收货地址
     * PostCode :
     * IsDefault : 是
     * EntityKey : {"$id":"2","EntitySetName":"ShoppingReceipts","EntityContainerName":"GXT_EFModelEntities","EntityKeyValues":[{"Key":"RecpID","Type":"Int64","Value":"1"}]}
     */

	@Override
	public String toString() {
		// Null fields print as the text null inside the quotes, for example RecpID='null'.
		// EntityKeyBean defines no toString, so EntityKey shows the default Object form, a class
		// name and a hash, not its fields.
		return "ShippingAddress{$id='" + $id + "', RecpID='" + RecpID
				+ "', UserID='" + UserID + "', Receiver='" + Receiver + "', Mobile='"
				+ Mobile + "', Phone='" + Phone + "', CountryID='" + CountryID
				+ "', CountryName='" + CountryName + "', ProvinceID='" + ProvinceID
				+ "', ProvinceName='" + ProvinceName + "', CityID='" + CityID
				+ "', CityName='" + CityName + "', LocationID='" + LocationID
				+ "', LocationName='" + LocationName + "', Address='" + Address
				+ "', PostCode='" + PostCode + "', IsDefault='" + IsDefault
				+ "', EntityKey=" + EntityKey + "}";
	}

	/**
	 * The field names copy the keys of the sample record above exactly, including the leading $
	 * and the capitals. Every value, IDs included, is kept as a String even where the sample shows
	 * a number.
	 */
	private String $id;
    private String RecpID;
    private String UserID;
    private String Receiver;
    private String Mobile;
    private String Phone;
    private String CountryID;
    private String CountryName;
    private String ProvinceID;
    private String ProvinceName;
    private String CityID;
    private String CityName;
    private String LocationID;
    private String LocationName;
    private String Address;
    private String PostCode;
    /**
     * The default-address flag is kept as text, as in the sample, so callers compare strings
     * instead of testing a boolean.
     */
    private String IsDefault;
    /**
     * EntityKey may be null. writeParcelable and readParcelable carry a null through as null.
     */
    private EntityKeyBean EntityKey;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getRecpID() {
        return RecpID;
    }

    public void setRecpID(String RecpID) {
        this.RecpID = RecpID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String CountryID) {
        this.CountryID = CountryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String CountryName) {
        this.CountryName = CountryName;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String LocationID) {
        this.LocationID = LocationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String LocationName) {
        this.LocationName = LocationName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    public EntityKeyBean getEntityKey() {
        return EntityKey;
    }

    public void setEntityKey(EntityKeyBean EntityKey) {
        this.EntityKey = EntityKey;
    }

    /**
     * Names the record the address belongs to: a set name, a container name and a list of key
     * parts, such as RecpID of type Int64 with value 1 in the sample. It is static, so it needs no
     * outer instance and can declare its own CREATOR.
     */
    public static class EntityKeyBean implements Parcelable {
        /**
         * $id : 2
         * EntitySetName : ShoppingReceipts
         * EntityContainerName : GXT_EFModelEntities
         * EntityKeyValues : [{"Key":"RecpID","Type":"Int64","Value":"1"}]
         */

        private String $id;
        private String EntitySetName;
        private String EntityContainerName;
        /**
         * This list is never null after a parcel round trip, because the Parcel constructor always
         * creates it before filling it.
         */
        private List<EntityKeyValuesBean> EntityKeyValues;

        public String get$id() {
            return $id;
        }

        public void set$id(String $id) {
            this.$id = $id;
        }

        public String getEntitySetName() {
            return EntitySetName;
        }

        public void setEntitySetName(String EntitySetName) {
            this.EntitySetName = EntitySetName;
        }

        public String getEntityContainerName() {
            return EntityContainerName;
        }

        public void setEntityContainerName(String EntityContainerName) {
            this.EntityContainerName = EntityContainerName;
        }

        public List<EntityKeyValuesBean> getEntityKeyValues() {
            return EntityKeyValues;
        }

        public void setEntityKeyValues(List<EntityKeyValuesBean> EntityKeyValues) {
            this.EntityKeyValues = EntityKeyValues;
        }

        /**
         * Holds one key part. Value stays a String whatever Type names, so a caller that needs the
         * number must parse it.
         */
        public static class EntityKeyValuesBean implements Parcelable {
            /**
             * Key : RecpID
             * Type : Int64
             * Value : 1
             */

            private String Key;
            private String Type;
            private String Value;

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            @Override
            public int describeContents() {
                // Zero declares that the parcel holds no file descriptors. The other two
                // describeContents methods return the same value for the same reason.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Key, Type, Value is the order the Parcel constructor below reads back.
                // writeString accepts null values.
                dest.writeString(this.Key);
                dest.writeString(this.Type);
                dest.writeString(this.Value);
            }

            public EntityKeyValuesBean() {
            }

            /**
             * CREATOR builds instances through this constructor, reading the three strings in the
             * order writeToParcel wrote them.
             */
            protected EntityKeyValuesBean(Parcel in) {
                this.Key = in.readString();
                this.Type = in.readString();
                this.Value = in.readString();
            }

            /**
             * Android looks this field up by its exact name CREATOR when it rebuilds the type from
             * a parcel, including each list element read by EntityKeyBean. newArray serves
             * typed-array reads.
             */
            public static final Parcelable.Creator<EntityKeyValuesBean> CREATOR = new Parcelable.Creator<EntityKeyValuesBean>() {
                @Override
                public EntityKeyValuesBean createFromParcel(Parcel source) {
                    return new EntityKeyValuesBean(source);
                }

                @Override
                public EntityKeyValuesBean[] newArray(int size) {
                    return new EntityKeyValuesBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.$id);
            dest.writeString(this.EntitySetName);
            dest.writeString(this.EntityContainerName);
            // writeList stores the element count, then each Parcelable element's class name and
            // fields. A null list is written as a count of -1.
            dest.writeList(this.EntityKeyValues);
        }

        public EntityKeyBean() {
        }

        protected EntityKeyBean(Parcel in) {
            this.$id = in.readString();
            this.EntitySetName = in.readString();
            this.EntityContainerName = in.readString();
            // readList fills a list that already exists, so the list must be created first. When
            // the written count is -1 or 0 nothing is added, so a null list comes back as this
            // empty ArrayList.
            this.EntityKeyValues = new ArrayList<EntityKeyValuesBean>();
            // This class loader lets readList resolve the element class named in the parcel.
            in.readList(this.EntityKeyValues, EntityKeyValuesBean.class.getClassLoader());
        }

        /**
         * The outer Parcel constructor reaches this CREATOR through readParcelable to rebuild
         * EntityKey.
         */
        public static final Parcelable.Creator<EntityKeyBean> CREATOR = new Parcelable.Creator<EntityKeyBean>() {
            @Override
            public EntityKeyBean createFromParcel(Parcel source) {
                return new EntityKeyBean(source);
            }

            @Override
            public EntityKeyBean[] newArray(int size) {
                return new EntityKeyBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these seventeen strings, followed by EntityKey, is the contract the Parcel
        // constructor reads back.
        dest.writeString(this.$id);
        dest.writeString(this.RecpID);
        dest.writeString(this.UserID);
        dest.writeString(this.Receiver);
        dest.writeString(this.Mobile);
        dest.writeString(this.Phone);
        dest.writeString(this.CountryID);
        dest.writeString(this.CountryName);
        dest.writeString(this.ProvinceID);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityID);
        dest.writeString(this.CityName);
        dest.writeString(this.LocationID);
        dest.writeString(this.LocationName);
        dest.writeString(this.Address);
        dest.writeString(this.PostCode);
        dest.writeString(this.IsDefault);
        // writeParcelable records EntityKeyBean's class name before its fields, or writes a null
        // marker when EntityKey is null. The flags are passed on unchanged.
        dest.writeParcelable(this.EntityKey, flags);
    }

    public ShippingAddress() {
    }

    /**
     * Reads values back in exactly the write order. A field inserted in one of the two lists and
     * not the other misaligns every value that follows it.
     */
    protected ShippingAddress(Parcel in) {
        this.$id = in.readString();
        this.RecpID = in.readString();
        this.UserID = in.readString();
        this.Receiver = in.readString();
        this.Mobile = in.readString();
        this.Phone = in.readString();
        this.CountryID = in.readString();
        this.CountryName = in.readString();
        this.ProvinceID = in.readString();
        this.ProvinceName = in.readString();
        this.CityID = in.readString();
        this.CityName = in.readString();
        this.LocationID = in.readString();
        this.LocationName = in.readString();
        this.Address = in.readString();
        this.PostCode = in.readString();
        this.IsDefault = in.readString();
        // The class loader resolves EntityKeyBean from the class name written into the parcel. A
        // null written by writeParcelable reads back as null.
        this.EntityKey = in.readParcelable(EntityKeyBean.class.getClassLoader());
    }

    /**
     * The outer CREATOR, used whenever a ShippingAddress is read from a parcel, for example as an
     * element of an array or list.
     */
    public static final Parcelable.Creator<ShippingAddress> CREATOR = new Parcelable.Creator<ShippingAddress>() {
        public ShippingAddress createFromParcel(Parcel source) {
            return new ShippingAddress(source);
        }

        public ShippingAddress[] newArray(int size) {
            return new ShippingAddress[size];
        }
    };
}
