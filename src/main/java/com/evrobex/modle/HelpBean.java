/*
 * Models a reply listing help entries under data.items, each with content, a tel string and a
 * numeric createTime. The item class is Parcelable so it can travel through an Android Parcel.
 * writeToParcel puts the three fields in a fixed order, and the protected constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.evrobex.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrobex.http.model.BaseInfo;

import java.util.List;

public class HelpBean extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Parcelable {
            private String content;
            private String tel;
            private long createTime;

            public ItemsBean() {
            }

            /**
             * Reads must match writeToParcel exactly: string, string, long. Swapping the two
             * string reads would put tel into content, and adding a field on one side only shifts
             * every later read.
             */
            protected ItemsBean(Parcel in) {
                content = in.readString();
                tel = in.readString();
                createTime = in.readLong();
            }

            /**
             * Android looks up this public static field by the name CREATOR to rebuild items;
             * newArray(3) gives an array of three nulls.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            @Override
            public int describeContents() {
                // Zero means none of the written fields is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(tel);
                dest.writeLong(createTime);
            }
        }
    }
}
