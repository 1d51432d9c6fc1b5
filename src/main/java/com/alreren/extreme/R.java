package com.alreren.extreme;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ali=0x7f020000;
        public static final int call=0x7f020001;
        public static final int camera=0x7f020002;
        public static final int chargingbattery=0x7f020003;
        public static final int chrome=0x7f020004;
        public static final int clipboard=0x7f020005;
        public static final int donwload=0x7f020006;
        public static final int drink=0x7f020007;
        public static final int facebook=0x7f020008;
        public static final int flag=0x7f020009;
        public static final int folder=0x7f02000a;
        public static final int gallery=0x7f02000b;
        public static final int heart=0x7f02000c;
        public static final int help=0x7f02000d;
        public static final int home=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int internet=0x7f020010;
        public static final int lock=0x7f020011;
        public static final int lockscr=0x7f020012;
        public static final int mac=0x7f020013;
        public static final int maps=0x7f020014;
        public static final int mark=0x7f020015;
        public static final int message=0x7f020016;
        public static final int mic=0x7f020017;
        public static final int mozy=0x7f020018;
        public static final int music=0x7f020019;
        public static final int mute=0x7f02001a;
        public static final int rider=0x7f02001b;
        public static final int settings=0x7f02001c;
        public static final int skype=0x7f02001d;
        public static final int unlock=0x7f02001e;
        public static final int user=0x7f02001f;
        public static final int whatsapp=0x7f020020;
        public static final int wifi=0x7f020021;
    }
}
