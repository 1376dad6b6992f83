package com.talnenix.coresdk;

public final class R {
    public static final class xml {
        public static final int provider_paths = 2131034112;
        public static final int file_paths_jp = 2131034114;
    }

    public static final class drawable {
        public static final int talnenix_splash = 2130837593;
        public static final int talnenix_splash_china = 2130837594;
    }

    public static final class string {
        public static final int app_name = 2131230726;
    }

    public static final class layout {
        public static final int activity_splash = 2130968609;
    }

    public static final class id {
        public static final int fl_splash = 2131361926;
        public static final int iv_splash = 2131361927;
        public static final int none = 2131361839;
    }
}
