/*
 * Carries one income record of the goods-sale kind on top of the fields of IncomeRecBean: order
 * identifiers, item and quantity data, price amounts, payment and delivery details, recipient
 * address, notes, and commission and return texts. It flattens to and from an Android Parcel with
 * the parent's part first in both directions, followed by its own fields in declaration order, so
 * CREATOR can rebuild what writeToParcel wrote. Most amounts appear twice, once as a long and once
 * as a string, and the class keeps no link between the two. The accessors only store and return
 * values.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomeRecGoodsSaleBean extends IncomeRecBean implements Parcelable {
    /**
     * Identifiers are longs written with writeLong, so they round-trip exactly over the full
     * 64-bit range, and a missing one shows up as 0 rather than null.
     */
    private long order_id;
    private String create_time;
    private String update_time;
    /**
     * Numeric status is the only int in the parcel. status_desc travels separately as text, and
     * nothing here derives one from the other.
     */
    private int status;
    private String status_desc;
    private long product_id;
    private String title;
    /**
     * Kept as raw text, and nothing in this class parses it, so callers must decode it themselves.
     */
    private String json_sku_attrs;
    private long sku_id;
    private String thumb_img;
    /**
     * The three item counts are independent longs, and no relation between them is enforced here.
     */
    private long sku_cnt;
    private long on_aftersale_sku_cnt;
    private long finish_aftersale_sku_cnt;
    /**
     * Each amount from here to order_price_value comes as a long plus a string field. Setting one
     * never updates its partner, so both must be set when building a record by hand.
     */
    private long sale_price;
    private String sale_price_value;//售价
    private long product_price;
    private String product_price_value;//商品价格
    /**
     * Boxed so that it can be absent, making null a third state beside true and false; the parcel
     * code encodes all three.
     */
    private Boolean is_discounted;
    private long discounted_price;
    private String discounted_price_value;//优惠金额
    private long freight;
    private String freight_value;//运费
    private long change_down_price;
    private String change_down_price_value;//改价
    private long order_price;
    private String order_price_value;//实付
    /**
     * Payment and delivery references are opaque strings, stored and parcelled as given, null
     * included.
     */
    private String pay_method;
    private String prepay_id;
    private String transaction_id;
    private String prepay_time;
    /**
     * Times stay strings, and no date parsing or time zone handling happens in this class.
     */
    private String pay_time;
    private String delivery_method;
    private String delivery_time;
    private String waybill_id;
    private String delivery_id;
    /**
     * Recipient contact and address parts are separate strings, and nothing here joins them into
     * one address.
     */
    private String user_name;
    private String tel_number;
    private String national_code;
    private String postal_code;
    private String province_name;
    private String city_name;
    private String county_name;
    private String detail_info;
    private String customer_notes;
    private String merchant_notes;
    /**
     * Commission and return values are strings rather than numbers, so no arithmetic or rounding
     * happens in this class.
     */
    private String spu_commission_rate;
    private String spu_commission_rate_desc;
    private String actual_payment;
    private String return_amount;
    private String return_desc;
    private String return_formula_desc;

    /**
     * Must read in exactly the order and with the same types that writeToParcel writes. After
     * super(in) the sequence runs long, string, string, int, and so on down to
     * return_formula_desc; reading a string where a long was written would misalign every later
     * field.
     */
    protected IncomeRecGoodsSaleBean(Parcel in) {
        super(in);
        order_id = in.readLong();
        create_time = in.readString();
        update_time = in.readString();
        // readInt pairs with the writeInt for status, and reading another width here would shift
        // every later read.
        status = in.readInt();
        status_desc = in.readString();
        product_id = in.readLong();
        title = in.readString();
        json_sku_attrs = in.readString();
        sku_id = in.readLong();
        thumb_img = in.readString();
        sku_cnt = in.readLong();
        on_aftersale_sku_cnt = in.readLong();
        finish_aftersale_sku_cnt = in.readLong();
        sale_price = in.readLong();
        sale_price_value = in.readString();
        product_price = in.readLong();
        product_price_value = in.readString();
        // Decodes the tri-state byte: 0 gives null and 1 gives true, while any other value,
        // normally the 2 written for false, gives false. For example, a record written with
        // is_discounted set to false stores 2, and 2 == 1 is false, so it comes back as false
        // rather than null.
        byte tmpIs_discounted = in.readByte();
        is_discounted = tmpIs_discounted == 0 ? null : tmpIs_discounted == 1;
        discounted_price = in.readLong();
        discounted_price_value = in.readString();
        freight = in.readLong();
        freight_value = in.readString();
        change_down_price = in.readLong();
        change_down_price_value = in.readString();
        order_price = in.readLong();
        order_price_value = in.readString();
        pay_method = in.readString();
        prepay_id = in.readString();
        transaction_id = in.readString();
        prepay_time = in.readString();
        pay_time = in.readString();
        delivery_method = in.readString();
        delivery_time = in.readString();
        waybill_id = in.readString();
        delivery_id = in.readString();
        user_name = in.readString();
        tel_number = in.readString();
        national_code = in.readString();
        postal_code = in.readString();
        province_name = in.readString();
        city_name = in.readString();
        county_name = in.readString();
        detail_info = in.readString();
        customer_notes = in.readString();
        merchant_notes = in.readString();
        spu_commission_rate = in.readString();
        spu_commission_rate_desc = in.readString();
        actual_payment = in.readString();
        return_amount = in.readString();
        return_desc = in.readString();
        return_formula_desc = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance through the constructor above,
     * and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<IncomeRecGoodsSaleBean> CREATOR = new Creator<IncomeRecGoodsSaleBean>() {
        @Override
        public IncomeRecGoodsSaleBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so that constructor need not be public for
            // unparcelling to work.
            return new IncomeRecGoodsSaleBean(in);
        }

        @Override
        public IncomeRecGoodsSaleBean[] newArray(int size) {
            return new IncomeRecGoodsSaleBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent's part first, then each field in declaration order, mirroring the Parcel
     * constructor. Any field added here needs a matching read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writer must run first because the constructor's super(in) reads the parent's
        // part before order_id, and reversing either order would garble both halves.
        super.writeToParcel(dest, flags);
        dest.writeLong(order_id);
        dest.writeString(create_time);
        dest.writeString(update_time);
        // Written as an int so that readInt in the constructor consumes the same width.
        dest.writeInt(status);
        dest.writeString(status_desc);
        dest.writeLong(product_id);
        dest.writeString(title);
        dest.writeString(json_sku_attrs);
        dest.writeLong(sku_id);
        dest.writeString(thumb_img);
        dest.writeLong(sku_cnt);
        dest.writeLong(on_aftersale_sku_cnt);
        dest.writeLong(finish_aftersale_sku_cnt);
        dest.writeLong(sale_price);
        dest.writeString(sale_price_value);
        dest.writeLong(product_price);
        dest.writeString(product_price_value);
        // Encodes the Boolean in one byte: null as 0, true as 1 and false as 2. Checking for null
        // first avoids unboxing a null, which would throw NullPointerException.
        dest.writeByte((byte) (is_discounted == null ? 0 : is_discounted ? 1 : 2));
        dest.writeLong(discounted_price);
        dest.writeString(discounted_price_value);
        dest.writeLong(freight);
        dest.writeString(freight_value);
        dest.writeLong(change_down_price);
        dest.writeString(change_down_price_value);
        dest.writeLong(order_price);
        dest.writeString(order_price_value);
        dest.writeString(pay_method);
        dest.writeString(prepay_id);
        dest.writeString(transaction_id);
        dest.writeString(prepay_time);
        dest.writeString(pay_time);
        dest.writeString(delivery_method);
        dest.writeString(delivery_time);
        dest.writeString(waybill_id);
        dest.writeString(delivery_id);
        dest.writeString(user_name);
        dest.writeString(tel_number);
        dest.writeString(national_code);
        dest.writeString(postal_code);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(county_name);
        dest.writeString(detail_info);
        dest.writeString(customer_notes);
        dest.writeString(merchant_notes);
        dest.writeString(spu_commission_rate);
        dest.writeString(spu_commission_rate_desc);
        dest.writeString(actual_payment);
        dest.writeString(return_amount);
        dest.writeString(return_desc);
        // This is the last value written, and the constructor's final read must match it.
        dest.writeString(return_formula_desc);
    }

    /**
     * The accessors store and return values as given, without copies or checks, and keep the long
     * and string forms of each amount independent.
     */
    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJson_sku_attrs() {
        return json_sku_attrs;
    }

    public void setJson_sku_attrs(String json_sku_attrs) {
        this.json_sku_attrs = json_sku_attrs;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    /**
     * Counts come back exactly as parcelled. Zero is a normal value here rather than absence,
     * since long fields cannot be null.
     */
    public long getSku_cnt() {
        return sku_cnt;
    }

    public void setSku_cnt(long sku_cnt) {
        this.sku_cnt = sku_cnt;
    }

    public long getOn_aftersale_sku_cnt() {
        return on_aftersale_sku_cnt;
    }

    public void setOn_aftersale_sku_cnt(long on_aftersale_sku_cnt) {
        this.on_aftersale_sku_cnt = on_aftersale_sku_cnt;
    }

    public long getFinish_aftersale_sku_cnt() {
        return finish_aftersale_sku_cnt;
    }

    public void setFinish_aftersale_sku_cnt(long finish_aftersale_sku_cnt) {
        this.finish_aftersale_sku_cnt = finish_aftersale_sku_cnt;
    }

    public long getSale_price() {
        return sale_price;
    }

    public void setSale_price(long sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_price_value() {
        return sale_price_value;
    }

    public void setSale_price_value(String sale_price_value) {
        this.sale_price_value = sale_price_value;
    }

    public long getProduct_price() {
        return product_price;
    }

    public void setProduct_price(long product_price) {
        this.product_price = product_price;
    }

    public String getProduct_price_value() {
        return product_price_value;
    }

    public void setProduct_price_value(String product_price_value) {
        this.product_price_value = product_price_value;
    }

    /**
     * May return null when the flag was absent, and assigning the result straight to a boolean
     * then unboxes it and throws NullPointerException.
     */
    public Boolean getIs_discounted() {
        return is_discounted;
    }

    /**
     * Accepts null, which is written as byte 0 and read back as null.
     */
    public void setIs_discounted(Boolean is_discounted) {
        this.is_discounted = is_discounted;
    }

    public long getDiscounted_price() {
        return discounted_price;
    }

    public void setDiscounted_price(long discounted_price) {
        this.discounted_price = discounted_price;
    }

    public String getDiscounted_price_value() {
        return discounted_price_value;
    }

    public void setDiscounted_price_value(String discounted_price_value) {
        this.discounted_price_value = discounted_price_value;
    }

    public long getFreight() {
        return freight;
    }

    public void setFreight(long freight) {
        this.freight = freight;
    }

    public String getFreight_value() {
        return freight_value;
    }

    public void setFreight_value(String freight_value) {
        this.freight_value = freight_value;
    }

    public long getChange_down_price() {
        return change_down_price;
    }

    public void setChange_down_price(long change_down_price) {
        this.change_down_price = change_down_price;
    }

    public String getChange_down_price_value() {
        return change_down_price_value;
    }

    public void setChange_down_price_value(String change_down_price_value) {
        this.change_down_price_value = change_down_price_value;
    }

    public long getOrder_price() {
        return order_price;
    }

    public void setOrder_price(long order_price) {
        this.order_price = order_price;
    }

    public String getOrder_price_value() {
        return order_price_value;
    }

    public void setOrder_price_value(String order_price_value) {
        this.order_price_value = order_price_value;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getPrepay_time() {
        return prepay_time;
    }

    public void setPrepay_time(String prepay_time) {
        this.prepay_time = prepay_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getWaybill_id() {
        return waybill_id;
    }

    public void setWaybill_id(String waybill_id) {
        this.waybill_id = waybill_id;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    /**
     * Recipient fields may be null, both when set and after a round trip, because writeString and
     * readString carry null.
     */
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel_number() {
        return tel_number;
    }

    public void setTel_number(String tel_number) {
        this.tel_number = tel_number;
    }

    public String getNational_code() {
        return national_code;
    }

    public void setNational_code(String national_code) {
        this.national_code = national_code;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getDetail_info() {
        return detail_info;
    }

    public void setDetail_info(String detail_info) {
        this.detail_info = detail_info;
    }

    public String getCustomer_notes() {
        return customer_notes;
    }

    public void setCustomer_notes(String customer_notes) {
        this.customer_notes = customer_notes;
    }

    public String getMerchant_notes() {
        return merchant_notes;
    }

    public void setMerchant_notes(String merchant_notes) {
        this.merchant_notes = merchant_notes;
    }

    public String getSpu_commission_rate() {
        return spu_commission_rate;
    }

    public void setSpu_commission_rate(String spu_commission_rate) {
        this.spu_commission_rate = spu_commission_rate;
    }

    public String getSpu_commission_rate_desc() {
        return spu_commission_rate_desc;
    }

    public void setSpu_commission_rate_desc(String spu_commission_rate_desc) {
        this.spu_commission_rate_desc = spu_commission_rate_desc;
    }

    /**
     * actual_payment is a string with no link in code to order_price, and nothing here compares
     * the two.
     */
    public String getActual_payment() {
        return actual_payment;
    }

    public void setActual_payment(String actual_payment) {
        this.actual_payment = actual_payment;
    }

    public String getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(String return_amount) {
        this.return_amount = return_amount;
    }

    public String getReturn_desc() {
        return return_desc;
    }

    public void setReturn_desc(String return_desc) {
        this.return_desc = return_desc;
    }

    public String getReturn_formula_desc() {
        return return_formula_desc;
    }

    /**
     * Like the other setters, this changes only this object and not any parcel already written.
     */
    public void setReturn_formula_desc(String return_formula_desc) {
        this.return_formula_desc = return_formula_desc;
    }
}
