/*
 * Persists a milestone as an ORMLite row holding an id, an Event kind and its payload as raw JSON
 * text, and lets it travel through a Parcel. Typed views such as MetricMilestone and
 * NewbornMilestone are built from it with copyFrom and then parse rawJson for their own fields.
 */
package com.gartavio.android.data.model.milestone;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Milestone implements Parcelable {
    @DatabaseField(id = true, columnName = "_id")
    private Integer id;

    @DatabaseField(canBeNull = false)
    private Event event;

    @DatabaseField(canBeNull = false)
    public String rawJson;

    public Milestone() {}

    /**
     * Copies the three fields by reference; a null source leaves this object unchanged.
     */
    public void copyFrom(Milestone milestone) {
        if (milestone == null) return;
        id = milestone.id;
        event = milestone.event;
        rawJson = milestone.rawJson;
    }

    public Event getEvent() {
        return event;
    }

    public Integer getId() {
        return id;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public enum Event {
        NEWBORN(1),
        HEIGHT(2),
        WEIGHT(3);

        /**
         * The static block fills this once with each constant's numeric code, so valueOf(2)
         * returns HEIGHT and a code with no constant, such as 7, returns null.
         */
        private static SparseArray<Event> sSparseArray = new SparseArray<>();
        private int event;

        static {
            Event[] events = values();
            for (Event e : events) {
                sSparseArray.put(e.event, e);
            }
        }

        Event(int event) {
            this.event = event;
        }

        public int toInt() {
            return this.event;
        }

        public static Event valueOf(int event) {
            return sSparseArray.get(event);
        }
    }

    public static final Parcelable.Creator<Milestone> CREATOR = new Parcelable.Creator<Milestone>() {
        @Override
        public Milestone createFromParcel(Parcel source) {
            return new Milestone(source);
        }

        @Override
        public Milestone[] newArray(int size) {
            return new Milestone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(event.toString());
        dest.writeString(rawJson);
    }

    public Milestone(Parcel in) {
        id = in.readInt();
        event = Event.valueOf(in.readString());
        rawJson = in.readString();
    }
}
