/*
 * Settings list rows: an abstract base holds an integer id and the display text, and each nested
 * subclass adds the one extra value its row kind needs, such as an icon, a number, a second text,
 * slider progress or a switch state. The int constants are row ids rather than positions: they are
 * neither contiguous nor in order, for example MAGNIFIER is 14 among 8 and 9, and no constant uses
 * 3 or 17.
 */
package peldatec.com.translatephoto.adapterutils;

public abstract class SettingsItem {
    public static final int PREMIUM = 0;
    public static final int PURCHASED = 1;
    public static final int RESTORE = 2;
    public static final int SPEECH_RATE_HEADER = 4;
    public static final int SPEECH_RATE = 5;
    public static final int ADDITIONAL_HEADER = 6;
    public static final int FONT_SIZE = 7;
    public static final int FRAME_COLOR = 8;
    public static final int MAGNIFIER = 14;
    public static final int OTHER_HEADER = 9;
    public static final int HELP = 10;
    public static final int FEEDBACK = 11;
    public static final int RATE = 12;
    public static final int TELL = 13;
    public static final int DELETE_ALERT = 15;
    public static final int VERSION = 16;
    public static final int STORAGE_HEADER = 20;
    public static final int CLEAR = 19;
    public static final int EMAIL = 18;
    public static final int PDS = 21;

    /**
     * Public and mutable, and nothing here checks that id matches one of the constants above, so
     * code that reads a row's id must handle unknown values itself.
     */
    public int id;
    public String text;

    /**
     * Package-private, so any new direct subclass must live in this package; the nested subclasses
     * expose public constructors, so they can be created from anywhere.
     */
    SettingsItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public static class SettingsItemHeader extends SettingsItem {

        public SettingsItemHeader(int id, String text) {
            super(id, text);
        }
    }

    public static class SettingsItemText extends SettingsItem {
        public SettingsItemText(int id, String text) {
            super(id, text);
        }
    }

    public static class SettingsItemVersion extends SettingsItem {
        public SettingsItemVersion(int id, String text) {
            super(id, text);
        }
    }

    public static class SettingsItemTextIcon extends SettingsItem {
        public int icon;

        public SettingsItemTextIcon(int id, String text, int icon) {
            super(id, text);
            this.icon = icon;
        }

    }

    public static class SettingsItemTextNumber extends SettingsItem {
        /**
         * Unlike SettingsItemPurchased.secondText, which is a String, this second value is an int.
         */
        public int secondText;

        public SettingsItemTextNumber(int id, String text, int secondText) {
            super(id, text);
            this.secondText = secondText;
        }
    }

    public static class SettingsItemPremium extends SettingsItem {
        public int icon;
        public SettingsItemPremium(int id, String text, int icon) {
            super(id, text);
            this.icon = icon;
        }
    }

    public static class SettingsItemPurchased extends SettingsItem {
        public int icon;
        public String secondText;

        public SettingsItemPurchased(int id, String text, int icon, String secondText) {
            super(id, text);
            this.icon = icon;
            this.secondText = secondText;
        }
    }

    public static class SettingsItemSlider extends SettingsItem {
        public float progress;

        public SettingsItemSlider(int id, String text, float progress) {
            super(id, text);
            this.progress = progress;
        }
    }

    public static class SettingsItemSwitch extends SettingsItem {
        /**
         * The switch state is copied in when the row is built; changing it later does not write
         * back to any setting.
         */
        public boolean isOn;

        public SettingsItemSwitch(int id, String text, boolean isOn) {
            super(id, text);
            this.isOn = isOn;
        }
    }
}
