package com.ralrelio.naturesounds;

import android.content.Context;

public class RingTypes {
    public static final int TYPE_CONTACT_RINGTONE = 3;
    public ringType[] ringTypesArray = null;

    public RingTypes(Context context) {
        // Labels are read once, in the context's current locale. Only types 1, 2 and 4 are listed,
        // not TYPE_CONTACT_RINGTONE.
        this.ringTypesArray = new ringType[]{new ringType(R.drawable.ringtone_global, context.getString(R.string.typeRingtone), 1), new ringType(R.drawable.ringtone_sms, context.getString(R.string.typeNotification), 2), new ringType(R.drawable.ringtone_alarm, context.getString(R.string.typeAlarm), 4)};
    }

    /**
     * Non-static inner class, so each instance needs an enclosing RingTypes.
     */
    public class ringType {
        public int listItemImage = -1;
        public String listItemName = "";
        public int listItemType = -1;

        // Keeps the default values set by the field initializers
        public ringType() {
        }

        public ringType(int ringImage, String ringName, int typeOfRing) {
            this.listItemImage = ringImage;
            this.listItemName = ringName;
            this.listItemType = typeOfRing;
        }
    }
}
