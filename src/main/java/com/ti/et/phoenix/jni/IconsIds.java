package com.ti.et.phoenix.jni;

import java.util.HashMap;

/**
 * Holds the icon file names of each module, keyed by a four-character module ID. It has no
 * instance state. Everything is filled in once when the class is first initialized.
 */
public class IconsIds
{
   /**
    * Each ID packs the four lowercase ASCII characters of its comment into an int, first character
    * in the high byte. Here 'd'=0x64, 'c'=0x63, 'o'=0x6f, 'l'=0x6c gives 0x64636f6c. A new module
    * ID should follow the same packing so it matches the name it is written with.
    */
   public static final int TI_RM_ID_WGT_DCOL = 0x64636f6c; //dcol - Data Collector
   /**
    * Same packing: 'd' 't' 's' 't' gives 0x64747374.
    */
   public static final int TI_RM_ID_WGT_DTST = 0x64747374; //dtst - Data & Statistics
   /**
    * Same packing: 'g' 'e' 'o' 'g' gives 0x67656f67.
    */
   public static final int TI_RM_ID_WGT_GEOG = 0x67656f67; //geog - Geometry
   /**
    * Same packing: 'h' 'w' 'l' 'd' gives 0x68776c64.
    */
   public static final int TI_RM_ID_WGT_HWLD = 0x68776c64; //hwld - Hardware
   /**
    * Same packing: 'n' 't' 'p' 'd' gives 0x6e747064.
    */
   public static final int TI_RM_ID_WGT_NTPD = 0x6e747064; //ntpd - Notepad
   /**
    * Same packing: 'p' 'g' 'e' 'd' gives 0x70676564.
    */
   public static final int TI_RM_ID_WGT_PGED = 0x70676564; //pged - Program Editor
   /**
    * Same packing: 'q' 'u' 'e' 's' gives 0x71756573.
    */
   public static final int TI_RM_ID_WGT_QUES = 0x71756573; //ques - Questions
   /**
    * Same packing: 's' 'c' 'p' 'd' gives 0x73637064.
    */
   public static final int TI_RM_ID_WGT_SCPD = 0x73637064; //scpd - Scratchpad
   /**
    * Same packing: 's' 'y' 's' 't' gives 0x73797374.
    */
   public static final int TI_RM_ID_WGT_SYST = 0x73797374; //syst - System
   /**
    * Same packing: 't' 'b' 'l' 't' gives 0x74626c74. All ten IDs differ, so no entry in the map
    * below overwrites another.
    */
   public static final int TI_RM_ID_WGT_TBLT = 0x74626c74; //tblt - Tabulator/Spreadsheet

   /**
    *  Static link between a module ID and its icons list
    */
   public static final HashMap<Integer, String[]> MODULE_ICON_MAP = new HashMap<Integer, String[]>();

   /**
    *  List of icons corresponding to the module dcol
    */

   public static final String[] DCOL_ICON_IDS =
   {
           "ICN_SCIAPP_EXPERIMENT.png",                       /* * experiment */
           "ICN_SCIAPP_TABLE.png",                            /* * table */
           "ICN_SCIAPP_GRAPH.png",                            /* * graph */
           "ICN_SCIAPP_ANALYZE.png",                          /* * analyze */
           "ICN_SCIAPP_VIEW.png",                             /* * view */
           "ICN_SCIAPP_OPTIONS.png",                          /* * options */
           "ICN_SCIAPP2_SENDTO.png",                          /* * sendto */
           "ICN_SCIAPP_RADIOBUTTON_ON.png",                   /* * radio button on */
           "ICN_SCIAPP_CHECKBOX_ON.png",                      /* * check box on */
           "ICN_SCIAPP_BLANK.png",                            /* * blank */
           "ICN_SCIAPP_COLOR_BLACK.png",                      /* * color button, black */
           "ICN_SCIAPP_COLOR_BLUE.png",                       /* * color button, blue */
           "ICN_SCIAPP_COLOR_BROWN.png",                      /* * color button, brown */
           "ICN_SCIAPP_COLOR_DARKGRAY.png",                   /* * color button, darkgray */
           "ICN_SCIAPP_COLOR_DODGER_BLUE.png",                /* * color button, dodger blue */
           "ICN_SCIAPP_COLOR_GRAY.png",                       /* * color button, gray */
           "ICN_SCIAPP_COLOR_GREEN.png",                      /* * color button, green */
           "ICN_SCIAPP_COLOR_LIGHTGRAY.png",                  /* * color button, lightgray */
           "ICN_SCIAPP_COLOR_MAGENTA.png",                    /* * color button, magenta */
           "ICN_SCIAPP_COLOR_MEDIUMGRAY.png",                 /* * color button, medium gray */
           "ICN_SCIAPP_COLOR_NAVY.png",                       /* * color button, navy */
           "ICN_SCIAPP_COLOR_ORANGE.png",                     /* * color button, orange */
           "ICN_SCIAPP_COLOR_PURPLE.png",                     /* * color button, purple */
           "ICN_SCIAPP_COLOR_RED.png",                        /* * color button, red */
           "ICN_SCIAPP_COLOR_YELLOW.png",                     /* * color button, yellow */

           "ICN_SCIAPP2_GRAPH.png",                           /* * graph */
           "ICN_SCIAPP2_METER.png",                           /* * meter */
           "ICN_SCIAPP2_TABLE.png",                           /* * table */

           "ICN_SCIAPP2_KEEP26_BW.png",                       /* * keep data */
           "ICN_SCIAPP2_KEEP26.png",                          /* * keep data */

           "ICN_SCIAPP2_KEEP39.png",                          /* * keep */

           "ICN_SCIAPP2_KEEP_DISABLED_26_BW.png",             /* * keep_disabled */
           "ICN_SCIAPP2_KEEP_DISABLED_26.png",                /* * keep_disabled */
           "ICN_SCIAPP2_KEEP_DISABLED_39.png",                /* * keep_disabled */

           "ICN_SCIAPP2_MARKER16_BW.png",                     /* * marker */
           "ICN_SCIAPP2_MARKER16.png",                        /* * marker */
           "ICN_SCIAPP2_MARKER24.png",                        /* * marker */

           "ICN_SCIAPP2_MARKER_DISABLED_16_BW.png",           /* * marker_disabled */
           "ICN_SCIAPP2_MARKER_DISABLED_16.png",              /* * marker_disabled */
           "ICN_SCIAPP2_MARKER_DISABLED_24.png",              /* * marker_disabled */

           "ICN_SCIAPP2_MODEL_SCROLL_DOWN_16.png",            /* * model_scroll_down */
           "ICN_SCIAPP2_MODEL_SCROLL_UP_16.png",              /* * model_scroll_up */

           "ICN_SCIAPP2_PAUSE26_BW.png",                      /* * pause */
           "ICN_SCIAPP2_PAUSE26.png",                         /* * pause */

           "ICN_SCIAPP2_PAUSE39.png",                         /* * pause */

           "ICN_SCIAPP2_REPLAY_ADVANCE16_BW.png",             /* * replay_advance */
           "ICN_SCIAPP2_REPLAY_ADVANCE16.png",                /* * replay_advance */
           "ICN_SCIAPP2_REPLAY_ADVANCE24.png",                /* * replay_advance */

           "ICN_SCIAPP2_REPLAY_ADVANCE_DISABLED_16_BW.png",   /* * replay_advance_disabled */
           "ICN_SCIAPP2_REPLAY_ADVANCE_DISABLED_16.png",      /* * replay_advance_disabled */
           "ICN_SCIAPP2_REPLAY_ADVANCE_DISABLED_24.png",      /* * replay_advance_disabled */

           "ICN_SCIAPP2_REPLAY_BACK16_BW.png",                /* * replay_back */
           "ICN_SCIAPP2_REPLAY_BACK16.png",                   /* * replay_back */
           "ICN_SCIAPP2_REPLAY_BACK24.png",                   /* * replay_back */

           "ICN_SCIAPP2_REPLAY_BACK_DISABLED_16_BW.png",      /* * replay_back_disabled */
           "ICN_SCIAPP2_REPLAY_BACK_DISABLED_16.png",         /* * replay_back_disabled */
           "ICN_SCIAPP2_REPLAY_BACK_DISABLED_24.png",         /* * replay_back_disabled */

           "ICN_SCIAPP2_REPLAY_STOP16_BW.png",                /* * replay_stop */
           "ICN_SCIAPP2_REPLAY_STOP16.png",                   /* * replay_stop */
           "ICN_SCIAPP2_REPLAY_STOP24.png",                   /* * replay_stop */

           "ICN_SCIAPP2_REPLAY_STOP_DISABLED_16_BW.png",      /* * replay_stop_disabled */
           "ICN_SCIAPP2_REPLAY_STOP_DISABLED_16.png",         /* * replay_stop_disabled */
           "ICN_SCIAPP2_REPLAY_STOP_DISABLED_24.png",         /* * replay_stop_disabled */

           "ICN_SCIAPP2_SETTINGS16_BW.png",                   /* * settings */
           "ICN_SCIAPP2_SETTINGS16.png",                      /* * settings */
           "ICN_SCIAPP2_SETTINGS24.png",                      /* * settings */

           "ICN_SCIAPP2_SETTINGS_DISABLED_16_BW.png",         /* * settings_disabled */
           "ICN_SCIAPP2_SETTINGS_DISABLED_16.png",            /* * settings_disabled */
           "ICN_SCIAPP2_SETTINGS_DISABLED_24.png",            /* * settings_disabled */

           "ICN_SCIAPP2_START26_BW.png",                      /* * start */
           "ICN_SCIAPP2_START26.png",                         /* * start */
           "ICN_SCIAPP2_START39.png",                         /* * start */

           "ICN_SCIAPP2_START_DISABLED_26.png",               /* * start_disabled */
           "ICN_SCIAPP2_START_DISABLED_26_BW.png",            /* * start_disabled */

           "ICN_SCIAPP2_STOP26_BW.png",                       /* * stop */
           "ICN_SCIAPP2_STOP26.png",                          /* * stop */
           "ICN_SCIAPP2_STOP39.png",                          /* * stop */

           "ICN_SCIAPP2_STORUN_DISABLED_16_BW.png",           /* * storun_disabled */
           "ICN_SCIAPP2_STORUN_DISABLED_16.png",              /* * storun_disabled */
           "ICN_SCIAPP2_STORUN_DISABLED_24.png",              /* * storun_disabled */

           "ICN_SCIAPP2_STORUN16_BW.png",                     /* * storun */
           "ICN_SCIAPP2_STORUN16.png",                        /* * storun */
           "ICN_SCIAPP2_STORUN24.png",                        /* * storun */

           "ICN_SCIAPP2_SCROLL_DOWN_16.png",
           "ICN_SCIAPP2_SCROLL_UP_16.png",

           "ICN_SCIAPP2_INFOBOX_CLOCK_12.png",
           "ICN_SCIAPP2_INFOBOX_CLOCK_12_BW.png",
           "ICN_SCIAPP2_INFOBOX_CLOCK_18.png",

           "ICN_SCIAPP2_INFOBOX_COMMENT_12.png",
           "ICN_SCIAPP2_INFOBOX_COMMENT_12_BW.png",
           "ICN_SCIAPP2_INFOBOX_COMMENT_18.png",

           "ICN_SCIAPP2_INFOBOX_MARKER_12.png",
           "ICN_SCIAPP2_INFOBOX_MARKER_12_BW.png",
           "ICN_SCIAPP2_INFOBOX_MARKER_18.png",

           "ICN_SCIAPP2_INFOBOX_CHECKED_12.png",
           "ICN_SCIAPP2_INFOBOX_CHECKED_12_BW.png",
           "ICN_SCIAPP2_INFOBOX_CHECKED_18.png",

           "ICN_SCIAPP2_INFOBOX_UNCHECKED_12.png",
           "ICN_SCIAPP2_INFOBOX_UNCHECKED_12_BW.png",
           "ICN_SCIAPP2_INFOBOX_UNCHECKED_18.png",

           "ICN_SCIAPP2_INFOBOX_DELETE_12.png",
           "ICN_SCIAPP2_INFOBOX_DELETE_12_BW.png",
           "ICN_SCIAPP2_INFOBOX_DELETE_18.png",

           "ICN_SCIAPP2_INFOBOX_DELETE_DISABLED_12.png",
           "ICN_SCIAPP2_INFOBOX_DELETE_DISABLED_12_BW.png",
           "ICN_SCIAPP2_INFOBOX_DELETE_DISABLED_18.png",

           "ICN_SCIAPP2_REVERSE_READING_16_BW.png",
           "ICN_SCIAPP2_REVERSE_READING_16.png",
           "ICN_SCIAPP2_REVERSE_READING_24.png",

           "ICN_SCIAPP_CIRCLE_EMPTY_BLACK.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_BLUE.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_BROWN.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_GRAY.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_GREEN.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_NAVY.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_ORANGE.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_PURPLE.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_RED.png",
           "ICN_SCIAPP_CIRCLE_EMPTY_YELLOW.png",

           "ICN_SCIAPP_DIAMOND2_EMPTY_BLACK.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_BLUE.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_BROWN.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_GRAY.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_GREEN.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_NAVY.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_ORANGE.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_PURPLE.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_RED.png",
           "ICN_SCIAPP_DIAMOND2_EMPTY_YELLOW.png",

           "ICN_SCIAPP_DIAMOND_EMPTY_BLACK.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_BLUE.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_BROWN.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_GRAY.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_GREEN.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_NAVY.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_ORANGE.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_PURPLE.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_RED.png",
           "ICN_SCIAPP_DIAMOND_EMPTY_YELLOW.png",

           "ICN_SCIAPP_PENTAGON_EMPTY_BLACK.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_BLUE.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_BROWN.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_GRAY.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_GREEN.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_NAVY.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_ORANGE.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_PENTAGON_PURPLE.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_RED.png",
           "ICN_SCIAPP_PENTAGON_EMPTY_YELLOW.png",

           "ICN_SCIAPP_POINTER_EMPTY_BLACK.png",
           "ICN_SCIAPP_POINTER_EMPTY_BLUE.png",
           "ICN_SCIAPP_POINTER_EMPTY_BROWN.png",
           "ICN_SCIAPP_POINTER_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_POINTER_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_POINTER_EMPTY_GRAY.png",
           "ICN_SCIAPP_POINTER_EMPTY_GREEN.png",
           "ICN_SCIAPP_POINTER_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_POINTER_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_POINTER_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_POINTER_EMPTY_NAVY.png",
           "ICN_SCIAPP_POINTER_EMPTY_ORANGE.png",
           "ICN_SCIAPP_POINTER_EMPTY_PURPLE.png",
           "ICN_SCIAPP_POINTER_EMPTY_RED.png",
           "ICN_SCIAPP_POINTER_EMPTY_YELLOW.png",

           "ICN_SCIAPP_RECTANGLE2_EMPTY_BLACK.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_BLUE.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_BROWN.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_GRAY.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_GREEN.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_NAVY.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_ORANGE.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_PURPLE.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_RED.png",
           "ICN_SCIAPP_RECTANGLE2_EMPTY_YELLOW.png",

           "ICN_SCIAPP_RECTANGLE_EMPTY_BLACK.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_BLUE.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_BROWN.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_GRAY.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_GREEN.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_NAVY.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_ORANGE.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_PURPLE.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_RED.png",
           "ICN_SCIAPP_RECTANGLE_EMPTY_YELLOW.png",

           "ICN_SCIAPP_SQUARE2_EMPTY_BLACK.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_BLUE.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_BROWN.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_GRAY.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_GREEN.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_NAVY.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_ORANGE.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_PURPLE.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_RED.png",
           "ICN_SCIAPP_SQUARE2_EMPTY_YELLOW.png",

           "ICN_SCIAPP_SQUARE_EMPTY_BLACK.png",
           "ICN_SCIAPP_SQUARE_EMPTY_BLUE.png",
           "ICN_SCIAPP_SQUARE_EMPTY_BROWN.png",
           "ICN_SCIAPP_SQUARE_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_SQUARE_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_SQUARE_EMPTY_GRAY.png",
           "ICN_SCIAPP_SQUARE_EMPTY_GREEN.png",
           "ICN_SCIAPP_SQUARE_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_SQUARE_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_SQUARE_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_SQUARE_EMPTY_NAVY.png",
           "ICN_SCIAPP_SQUARE_EMPTY_ORANGE.png",
           "ICN_SCIAPP_SQUARE_EMPTY_PURPLE.png",
           "ICN_SCIAPP_SQUARE_EMPTY_RED.png",
           "ICN_SCIAPP_SQUARE_EMPTY_YELLOW.png",

           "ICN_SCIAPP_TRIANGLE2_EMPTY_BLACK.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_BLUE.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_BROWN.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_GRAY.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_GREEN.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_NAVY.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_ORANGE.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_PURPLE.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_RED.png",
           "ICN_SCIAPP_TRIANGLE2_EMPTY_YELLOW.png",

           "ICN_SCIAPP_TRIANGLE3_EMPTY_BLACK.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_BLUE.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_BROWN.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_GRAY.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_GREEN.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_NAVY.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_ORANGE.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_PURPLE.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_RED.png",
           "ICN_SCIAPP_TRIANGLE3_EMPTY_YELLOW.png",

           "ICN_SCIAPP_TRIANGLE_EMPTY_BLACK.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_BLUE.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_BROWN.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_GRAY.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_GREEN.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_NAVY.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_ORANGE.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_PURPLE.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_RED.png",
           "ICN_SCIAPP_TRIANGLE_EMPTY_YELLOW.png",

           "ICN_SCIAPP_X_EMPTY_BLACK.png",
           "ICN_SCIAPP_X_EMPTY_BLUE.png",
           "ICN_SCIAPP_X_EMPTY_BROWN.png",
           "ICN_SCIAPP_X_EMPTY_DARKGRAY.png",
           "ICN_SCIAPP_X_EMPTY_DODGERBLUE.png",
           "ICN_SCIAPP_X_EMPTY_GRAY.png",
           "ICN_SCIAPP_X_EMPTY_GREEN.png",
           "ICN_SCIAPP_X_EMPTY_LIGHTGRAY.png",
           "ICN_SCIAPP_X_EMPTY_MAGENTA.png",
           "ICN_SCIAPP_X_EMPTY_MEDGRAY.png",
           "ICN_SCIAPP_X_EMPTY_NAVY.png",
           "ICN_SCIAPP_X_EMPTY_ORANGE.png",
           "ICN_SCIAPP_X_EMPTY_PURPLE.png",
           "ICN_SCIAPP_X_EMPTY_RED.png",
           "ICN_SCIAPP_X_EMPTY_YELLOW.png",

           "ICN_SCIAPP_CIRCLE_FILLED_BLACK.png",
           "ICN_SCIAPP_CIRCLE_FILLED_BLUE.png",
           "ICN_SCIAPP_CIRCLE_FILLED_BROWN.png",
           "ICN_SCIAPP_CIRCLE_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_CIRCLE_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_CIRCLE_FILLED_GRAY.png",
           "ICN_SCIAPP_CIRCLE_FILLED_GREEN.png",
           "ICN_SCIAPP_CIRCLE_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_CIRCLE_FILLED_MAGENTA.png",
           "ICN_SCIAPP_CIRCLE_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_CIRCLE_FILLED_NAVY.png",
           "ICN_SCIAPP_CIRCLE_FILLED_ORANGE.png",
           "ICN_SCIAPP_CIRCLE_FILLED_RED.png",
           "ICN_SCIAPP_CIRCLE_FILLED_YELLOW.png",

           "ICN_SCIAPP_DIAMOND2_FILLED_BLACK.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_BLUE.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_BROWN.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_GRAY.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_GREEN.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_MAGENTA.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_NAVY.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_ORANGE.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_RED.png",
           "ICN_SCIAPP_DIAMOND2_FILLED_YELLOW.png",

           "ICN_SCIAPP_DIAMOND_FILLED_BLACK.png",
           "ICN_SCIAPP_DIAMOND_FILLED_BLUE.png",
           "ICN_SCIAPP_DIAMOND_FILLED_BROWN.png",
           "ICN_SCIAPP_DIAMOND_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_DIAMOND_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_DIAMOND_FILLED_GRAY.png",
           "ICN_SCIAPP_DIAMOND_FILLED_GREEN.png",
           "ICN_SCIAPP_DIAMOND_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_DIAMOND_FILLED_MAGENTA.png",
           "ICN_SCIAPP_DIAMOND_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_DIAMOND_FILLED_NAVY.png",
           "ICN_SCIAPP_DIAMOND_FILLED_ORANGE.png",
           "ICN_SCIAPP_DIAMOND_FILLED_RED.png",
           "ICN_SCIAPP_DIAMOND_FILLED_YELLOW.png",

           "ICN_SCIAPP_PENTAGON_FILLED_BLACK.png",
           "ICN_SCIAPP_PENTAGON_FILLED_BLUE.png",
           "ICN_SCIAPP_PENTAGON_FILLED_BROWN.png",
           "ICN_SCIAPP_PENTAGON_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_PENTAGON_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_PENTAGON_FILLED_GRAY.png",
           "ICN_SCIAPP_PENTAGON_FILLED_GREEN.png",
           "ICN_SCIAPP_PENTAGON_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_PENTAGON_FILLED_MAGENTA.png",
           "ICN_SCIAPP_PENTAGON_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_PENTAGON_FILLED_NAVY.png",
           "ICN_SCIAPP_PENTAGON_FILLED_ORANGE.png",
           "ICN_SCIAPP_PENTAGON_FILLED_RED.png",
           "ICN_SCIAPP_PENTAGON_FILLED_YELLOW.png",

           "ICN_SCIAPP_POINTER_FILLED_BLACK.png",
           "ICN_SCIAPP_POINTER_FILLED_BLUE.png",
           "ICN_SCIAPP_POINTER_FILLED_BROWN.png",
           "ICN_SCIAPP_POINTER_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_POINTER_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_POINTER_FILLED_GRAY.png",
           "ICN_SCIAPP_POINTER_FILLED_GREEN.png",
           "ICN_SCIAPP_POINTER_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_POINTER_FILLED_MAGENTA.png",
           "ICN_SCIAPP_POINTER_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_POINTER_FILLED_NAVY.png",
           "ICN_SCIAPP_POINTER_FILLED_ORANGE.png",
           "ICN_SCIAPP_POINTER_FILLED_RED.png",
           "ICN_SCIAPP_POINTER_FILLED_YELLOW.png",

           "ICN_SCIAPP_RECTANGLE2_FILLED_BLACK.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_BLUE.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_BROWN.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_GRAY.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_GREEN.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_MAGENTA.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_NAVY.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_ORANGE.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_RED.png",
           "ICN_SCIAPP_RECTANGLE2_FILLED_YELLOW.png",

           "ICN_SCIAPP_RECTANGLE_FILLED_BLACK.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_BLUE.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_BROWN.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_GRAY.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_GREEN.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_MAGENTA.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_NAVY.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_ORANGE.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_RED.png",
           "ICN_SCIAPP_RECTANGLE_FILLED_YELLOW.png",

           "ICN_SCIAPP_SQUARE2_FILLED_BLACK.png",
           "ICN_SCIAPP_SQUARE2_FILLED_BLUE.png",
           "ICN_SCIAPP_SQUARE2_FILLED_BROWN.png",
           "ICN_SCIAPP_SQUARE2_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_SQUARE2_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_SQUARE2_FILLED_GRAY.png",
           "ICN_SCIAPP_SQUARE2_FILLED_GREEN.png",
           "ICN_SCIAPP_SQUARE2_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_SQUARE2_FILLED_MAGENTA.png",
           "ICN_SCIAPP_SQUARE2_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_SQUARE2_FILLED_NAVY.png",
           "ICN_SCIAPP_SQUARE2_FILLED_ORANGE.png",
           "ICN_SCIAPP_SQUARE2_FILLED_RED.png",
           "ICN_SCIAPP_SQUARE2_FILLED_YELLOW.png",

           "ICN_SCIAPP_SQUARE_FILLED_BLACK.png",
           "ICN_SCIAPP_SQUARE_FILLED_BLUE.png",
           "ICN_SCIAPP_SQUARE_FILLED_BROWN.png",
           "ICN_SCIAPP_SQUARE_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_SQUARE_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_SQUARE_FILLED_GRAY.png",
           "ICN_SCIAPP_SQUARE_FILLED_GREEN.png",
           "ICN_SCIAPP_SQUARE_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_SQUARE_FILLED_MAGENTA.png",
           "ICN_SCIAPP_SQUARE_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_SQUARE_FILLED_NAVY.png",
           "ICN_SCIAPP_SQUARE_FILLED_ORANGE.png",
           "ICN_SCIAPP_SQUARE_FILLED_RED.png",
           "ICN_SCIAPP_SQUARE_FILLED_YELLOW.png",

           "ICN_SCIAPP_TRIANGLE2_FILLED_BLACK.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_BLUE.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_BROWN.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_GRAY.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_GREEN.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_MAGENTA.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_NAVY.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_ORANGE.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_RED.png",
           "ICN_SCIAPP_TRIANGLE2_FILLED_YELLOW.png",

           "ICN_SCIAPP_TRIANGLE3_FILLED_BLACK.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_BLUE.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_BROWN.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_GRAY.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_GREEN.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_MAGENTA.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_NAVY.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_ORANGE.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_RED.png",
           "ICN_SCIAPP_TRIANGLE3_FILLED_YELLOW.png",

           "ICN_SCIAPP_TRIANGLE_FILLED_BLACK.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_BLUE.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_BROWN.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_GRAY.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_GREEN.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_MAGENTA.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_NAVY.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_ORANGE.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_RED.png",
           "ICN_SCIAPP_TRIANGLE_FILLED_YELLOW.png",

           "ICN_SCIAPP_X_FILLED_BLACK.png",
           "ICN_SCIAPP_X_FILLED_BLUE.png",
           "ICN_SCIAPP_X_FILLED_BROWN.png",
           "ICN_SCIAPP_X_FILLED_DARKGRAY.png",
           "ICN_SCIAPP_X_FILLED_DODGERBLUE.png",
           "ICN_SCIAPP_X_FILLED_GRAY.png",
           "ICN_SCIAPP_X_FILLED_GREEN.png",
           "ICN_SCIAPP_X_FILLED_LIGHTGRAY.png",
           "ICN_SCIAPP_X_FILLED_MAGENTA.png",
           "ICN_SCIAPP_X_FILLED_MEDGRAY.png",
           "ICN_SCIAPP_X_FILLED_NAVY.png",
           "ICN_SCIAPP_X_FILLED_ORANGE.png",
           "ICN_SCIAPP_X_FILLED_RED.png",
           "ICN_SCIAPP_X_FILLED_YELLOW.png"

   };

   /**
    * File names are kept exactly as written, including the mixed ".png" and ".PNG" endings. Only
    * final on the reference is fixed; the array elements can still be reassigned by any caller.
    * Any reader that addresses entries by position sees every later entry move if one is inserted
    * or removed.
    */
   public static final String[] DTST_ICON_IDS =
   {
           "DG_ICN_TEST.png",   // Testing image
           "DG_ICN_TOOL_BOX_PLOTTYPE.PNG",                   // Submenu Show
           "DG_ICN_TOOL_BOX_ACTIONS.PNG",                    // Submenu Actions
           "DG_ICN_TOOL_BOX_ATTRIBUTES.PNG",                 // Submenu Set Attributes
           "DG_ICN_TOOL_ITEM_WINDOW_ZOOM.PNG",               // Standard zoom tool
           "DG_ICN_TOOL_ITEM_DOTCHART.png",                  // Dot Chart
           "DG_ICN_TOOL_ITEM_BAR_CHART.png",                 // Bar Chart
           "DG_ICN_TOOL_ITEM_PIE_CHART.png",                 // Pie Chart
           "DG_ICN_TOOL_ITEM_DOTPLOT.PNG",                   // Dot Plot
           "DG_ICN_TOOL_ITEM_BOXPLOT.PNG",                   // Box Plot
           "DG_ICN_TOOL_ITEM_MODBOXPLOT.PNG",                // Modified Box Plot
           "DG_ICN_TOOL_ITEM_HISTOGRAM.PNG",                 // Histogram
           "DG_ICN_TOOL_ITEM_NORMPROBABILITY.PNG",           // Normal Probability Plot
           "DG_ICN_TOOL_ITEM_SCATPLOT.PNG",                  // Scatter Plot
           "DG_ICN_TOOL_ITEM_XYPLOT.PNG",                    // Method Plots X on horizontal and Y on vertical axes
           "DG_ICN_TOOL_ITEM_LINE.PNG",                      // Basic Regression
           "DG_ICN_TOOL_ITEM_DELETE.PNG",                    // Delete Entire Plot
           "DG_ICN_TOOL_ITEM_REGRESSION.PNG",                // Advanced Regression
           "DG_ICN_TOOL_ITEM_RESIDUALSQUARES.PNG",           // Squares of Residuals Display - visibility
           "DG_ICN_TOOL_ITEM_LOCK.PNG",                      // Lock Fit to this Plot
           "DG_ICN_TOOL_ITEM_RESIDUALPLOT.PNG",              // Residual Plot
           "DG_ICN_TOOL_ITEM_PLOT_VALUE.PNG",                // Plot marker
           "DG_ICN_TOOL_ITEM_PLOT_FUNCTION.PNG",             // Plot Function of x
           "DG_ICN_TOOL_ITEM_NORMALPDF.PNG",                 // Shade a Normal Distribution
           "DG_ICN_TOOL_ITEM_SHOW.PNG",                      // Show Selected Objects
           "DG_ICN_TOOL_ITEM_HIDE.PNG",                      // Hide Selected Objects
           "DG_ICN_TOOL_ITEM_ALPHANUM.png",                  // Alphanumeric
           "DG_ICN_TOOL_ITEM_ADD_SLIDER.png",                // Add a Slider
           "DG_ICN_TOOL_ITEM_DOTCONNECT.PNG",                // Connect each data point with a line
           "DG_ICN_TOOL_ITEM_SELECT_ALL.PNG",                // Select All (Ctrl-A) tool
           "DG_ICN_TOOL_ITEM_SHADE_FUNCTION.PNG",            // Shade a Function
           "DG_ICN_TOOL_ITEM_GRAPHTRACE.PNG",                // Function Trace Tool
           "DG_ICN_TOOL_ITEM_STARTOVER.PNG",                 // Return to initial state Tool
           "DG_ICN_TOOL_ITEM_ADD_X.PNG",                     // Add an X variable to the table
           "DG_ICN_TOOL_ITEM_ADD_Y.PNG",                     // Add a Y variable to the table
           "DG_ICN_TOOL_ITEM_REMOVE_X.PNG",                  // Remove x list
           "DG_ICN_TOOL_ITEM_REMOVE_Y.PNG",                  // Remove y list
           "DG_ICN_TOOL_ITEM_FORCE_NUM_X.PNG",               // Force numeric X
           "DG_ICN_TOOL_ITEM_FORCE_NUM_Y.PNG",               // Force numeric Y
           "DG_ICN_TOOL_ITEM_AXESSETTINGS_DLG.PNG",          // Axis Scaling Dialog
           "DG_ICN_TOOL_ITEM_WINDOW_ZOOMDEFAULT.PNG",        // Zoom to Std Default
           "DG_ICN_TOOL_ITEM_ZOOMIN.PNG",                    // Zoom In Tool
           "DG_ICN_TOOL_ITEM_ZOOMOUT.PNG",                   // Zoom Out Tool
           "DG_ICN_TOOL_ITEM_ADD_X_FREQ.PNG",                // Add X frequency
           "DG_ICN_TOOL_ITEM_ADD_Y_FREQ.PNG",                // Add Y frequency
           "DG_ICN_TOOL_ITEM_SETTINGS.png",
           "DG_ICN_PLOTSTATUS_SIGMA.png",
           "DG_ICN_TOOL_ITEM_SHOW_LABELS.png",
           "DG_ICN_TOOL_ITEM_SELECT_IMAGE.png",
           "DG_ICN_TOOL_ITEM_SORT.png",
           "DG_ICN_TOOL_ITEM_SPLIT_ATTR.png",
           "DG_ICN_TOOL_ITEM_REMOVE_SPLIT.png"
   };

   /**
    * Some names appear more than once, so a name's first index is not the only index that holds
    * it. Removing an apparent repeat still shifts every entry after it by one.
    */
   public static final String[] GEOG_ICON_IDS =
   {
           "ICN_ADD_DATA_COLLECTOR.png",           /* * add data collector */
           "ICN_TOOL_ITEM_ALPHANUM.png",           /* * alphanumeric */
           "ICN_TOOL_ITEM_ANGLE.png",              /* * angle */
           "ICN_TOOL_ITEM_DIRECTED_ANGLE.png",     /* * directed angle */
           "ICN_TOOL_ITEM_ANGLEBISECTOR.png",      /* * angle bisector */
           "ICN_TOOL_ITEM_AREA.png",               /* * area */
           "ICN_TOOL_ITEM_ATTRIBUTES.png",         /* * attributes submenu */
           "ICN_TOOL_ITEM_ATTRIBUTES_GRAYED.png",  /* * attributes, grayed */
           "ICN_TOOL_ITEM_AXIS.png",               /* * axis */
           "ICN_TOOL_ITEM_CALCULATE.png",          /* * calculate (from FC) */
           "ICN_TOOL_ITEM_FREEDRAW.png",           /* * free draw */
           "ICN_TOOL_ITEM_MACROIN.png",            /* * macro in */
           "ICN_TOOL_ITEM_MACROOUT.png",           /* * macro out */
           "ICN_TOOL_ITEM_MACROSAVE.png",          /* * record macro (!) */
           "ICN_TOOL_ITEM_MACROEXEC.png",          /* * record macro (!)  */
           "ICN_TOOL_ITEM_MACROEXEC.png",          /* * record macro (!)  */
           "ICN_TOOL_ITEM_CALCONCE.png",           /* * calculate once (from FC) */
           "ICN_TOOL_ITEM_CALCONCE.png",           /* * calculate once (from FC for GG Menu) */
           "ICN_TOOL_ITEM_AREAGRAPHGRAPH.png",     /* * area */
           "ICN_TOOL_ITEM_CIRCLE.png",             /* * circle */
           "ICN_TOOL_ITEM_COORDEQ.png",            /* * coordeq */
           "ICN_TOOL_ITEM_DELETE.png",             /* * delete */
           "ICN_TOOL_ITEM_DELETEALL.png",          /* * deleteall */
           "ICN_GG_TOOL_ITEM_DIFFEQ.png",          /* * diffeq */
           "ICN_TOOL_ITEM_DILATION.png",           /* * dilation */
           "ICN_TOOL_ITEM_FUNCTION.png",           /* * function/graph */
           "ICN_TOOL_ITEM_INTEGRAL.png",           /* * integral */
           "ICN_TOOL_ITEM_RELATION.png",           /* * functionxy */
           "ICN_TOOL_ITEM_LENGTH.png",             /* * length (from FC) */
           "ICN_TOOL_ITEM_LINE.png",               /* * line */
           "ICN_TOOL_ITEM_LOCUS.png",              /* * locus */
           "ICN_TOOL_ITEM_LOCK.png",               /* * lock */
           "ICN_TOOL_ITEM_MEASURETRANSFERT.png",   /* * measuretransfer */
           "ICN_TOOL_ITEM_MIDPOINT.png",           /* * midpoint */
           "ICN_TOOL_ITEM_PARALLEL.png",           /* * parallel */
           "ICN_TOOL_ITEM_PARAMETRIC.png",         /* * parametric */
           "ICN_TOOL_ITEM_PERPBISECTOR.png",       /* * perpbisector */
           "ICN_TOOL_ITEM_PERPENDICULAR.png",      /* * perpendicular */
           "ICN_TOOL_ITEM_POINT.png",              /* * point */
           "ICN_TOOL_ITEM_POINTER.png",            /* * pointer */
           "ICN_TOOL_ITEM_POINTINTERSECT.png",     /* * pointintersect */
           "ICN_TOOL_ITEM_POINTON.png",            /* * pointon */
           "ICN_TOOL_ITEM_POLAR.png",              /* * polar */
           "ICN_TOOL_ITEM_POLYGON.png",            /* * polygon */
           "ICN_TOOL_ITEM_RAY.png",                /* * ray */
           "ICN_TOOL_ITEM_RECTANGLE.png",          /* * rectangle */
           "ICN_TOOL_ITEM_REDEFINE.png",           /* * redefine */
           "ICN_TOOL_ITEM_SLIDER.png",             /* * slider */
           "ICN_TOOL_ITEM_REFLEXION.png",          /* * reflexion */
           "ICN_TOOL_ITEM_REGPOLYGON.png",         /* * regpolygon */
           "ICN_TOOL_ITEM_ROTATION.png",           /* * rotation */
           "ICN_TOOL_ITEM_SCATTERPLOT.png",        /* * scatterplot */
           "ICN_TOOL_ITEM_SEQUENCE.png",           /* * sequence */
           "ICN_TOOL_ITEM_SEGMENT.png",            /* * segment */
           "ICN_TOOL_ITEM_SLOPE.png",              /* * slope (from FC) */
           "ICN_TOOL_ITEM_SYMMETRY.png",           /* * symmetry */
           "ICN_TOOL_ITEM_TANGENT.png",            /* * tangent */
           "ICN_TOOL_ITEM_TRANSLATION.png",        /* * translation */
           "ICN_TOOL_ITEM_TRIANGLE.png",           /* * triangle */
           "ICN_TOOL_ITEM_VECTOR.png",             /* * vector */
           "ICN_TOOL_ITEM_COMPASS.png",            /* * compass */
           "ICN_TOOL_ITEM_GRID.png",
           "ICN_TOOL_ITEM_AXESZOOM.png",           /* * full zoom of axes */
           "ICN_TOOL_ITEM_ZOOMDEFAULT.png",        /* * default GG zoom */
           "ICN_TOOL_ITEM_ZOOMTRIG.png",           /* * zoomTRIG (from FC) */
           "ICN_TOOL_ITEM_ZOOMSTAT.png",           /* * zoomSTAT (from FC) */
           "ICN_TOOL_ITEM_ZOOMSTD.png",            /* * zoomSTD (from FC) */
           "ICN_TOOL_ITEM_ZOOMUSER.png",           /* * zoomUSER (from FC) */
           "ICN_TOOL_ITEM_ZOOMBOX.png",            /* * zoomBOX (from FC) */
           "ICN_TOOL_ITEM_ZOOMIN.png",             /* * zoomIN (from FC) */
           "ICN_TOOL_ITEM_ZOOMOUT.png",            /* * zoomOUT (from FC) */
           "ICN_TOOL_ITEM_ZOOMFIT.png",            /* * zoomFIT (from FC) */
           "ICN_TOOL_ITEM_ZOOMSQUARE.png",         /* * zoomSQUARE (from FC) */
           "ICN_TOOL_ITEM_ZOOMDEC.png",            /* * zoomDEC (from FC) */
           "ICN_TOOL_ITEM_GRAPHBOX.png",           /* * graphbox (from FC) */
           "ICN_TOOL_ITEM_GRAPHTRACE.png",         /* * graphtrace (from FC) */
           "ICN_TOOL_ITEM_GRAPHTRACEALL.png",      /* * graphtraceall (from FC) */
           "ICN_TOOL_ITEM_SCALE.png",              /* * scale (from FC) */
           "ICN_TOOL_BOX_FUNCTIONTABLE.png",       /* * functiontable */
           "ICN_TOOL_ITEM_AXESSETTINGS_DLG.png",   /* * Axis Settings Dialog Box */
           "ICN_TOOL_ITEM_ATTRIBUTES_12g.png",
           "ICN_TOOL_ITEM_ATTRIBUTES_GRAYED_12g.png",
           "ICN_TOOL_RECENT.png",                  /* * Recent */
           "ICN_TOOL_ITEM_TOOLS.png",              /* * Tools */
           "ICN_TOOL_ITEM_VIEW.png",               /* * View */
           "ICN_TOOL_ITEM_VIEW2.png",              /* * View */
           "ICN_TOOL_ITEM_GRAPHTYPE.png",          /* * Graph Type */
           "ICN_TOOL_ITEM_WINDOW.png",             /* * Window */
           "ICN_TOOL_ITEM_ANAWINDOW.png",
           "ICN_TOOL_ITEM_EMPTY.png",
           "ICN_TOOL_ITEM_TRACE_STEP.png",
           "ICN_TOOL_ITEM_MARQUEE.png",
           "ICN_TOOL_ITEM_CIRCLEARC.png",
           "ICN_GG_TOOL_ITEM_GEOMETRY.png",
           "ICN_GG_TOOL_ITEM_SETTINGS.png",
           "ICN_TOOL_ITEM_ANALYZEPLOT.png",
           "ICN_TOOL_ITEM_POIZERO.png",
           "ICN_TOOL_ITEM_POIMINIMUM.png",
           "ICN_TOOL_ITEM_POIMAXIMUM.png",
           "ICN_TOOL_ITEM_POIINTERSECTION.png",
           "ICN_TOOL_ITEM_POIINFLECTION.png",
           "ICN_TOOL_ITEM_DYDX.png",

           "ICN_GG_ATTRIBUTE_3DAXES_ARROWFULL.png",   /* arrows full */
           "ICN_GG_ATTRIBUTE_3DAXES_ARROWNORM.png",   /* arrows normal */
           "ICN_GG_ATTRIBUTE_3DAXES_ARROWSHIDDEN.png",   /* no arrows */
           "ICN_GG_ATTRIBUTE_3DAXES_ARROWSSHOWN.png",   /* arrows shown */
           "ICN_GG_ATTRIBUTE_3DAXISVALUES_HIDE.png",   /* axis values hide */
           "ICN_GG_ATTRIBUTE_3DAXISVALUES_SHOW.png",   /* axis values show */
           "ICN_GG_ATTRIBUTE_3DSURFACE_CONT_ONLY.png",   /* 3d cont only */
           "ICN_GG_ATTRIBUTE_3DSURFACE_CONT_WIRE.png",   /* 3d cont/wire */
           "ICN_GG_ATTRIBUTE_3DSURFACE_SURF_ONLY.png",   /* 3d surf only */
           "ICN_GG_ATTRIBUTE_3DSURFACE_SURF_WIRE.png",   /* 3d surf/wire */
           "ICN_GG_ATTRIBUTE_3DSURFACE_WIRE_ONLY.png",   /* 3d wire only */
           "ICN_ATTRIBUTE_ORTHOGRAPHIC_VIEW.png",
           "ICN_ATTRIBUTE_PERSPECTIVE_VIEW.png",
           "ICN_GG_TOOL_ITEM_3DASPECTRATIO_DLG.png",
           "ICN_GG_TOOL_ITEM_3DAUTOROTATE.png",
           "ICN_GG_TOOL_ITEM_3DAXIS.png",
           "ICN_GG_TOOL_ITEM_3DBOX.png",
           "ICN_GG_TOOL_ITEM_3DCOORD.png",
           "ICN_GG_TOOL_ITEM_3DFUNCTION.png",
           "ICN_GG_TOOL_ITEM_3DGRAPHTRACE.png",
           "ICN_GG_TOOL_ITEM_3DINTEGRAL.png",
           "ICN_GG_TOOL_ITEM_3DLEGEND.png",
           "ICN_GG_TOOL_ITEM_3DLOADEXAMPLE_DLG.png",
           "ICN_GG_TOOL_ITEM_3DMAGNIFYBOX.png",
           "ICN_GG_TOOL_ITEM_3DMANUALROTATE.png",
           "ICN_GG_TOOL_ITEM_3DPARAMETRIC.png",
           "ICN_GG_TOOL_ITEM_3DPLOTPARAMS.png",
           "ICN_GG_TOOL_ITEM_3DPOINT.png",
           "ICN_GG_TOOL_ITEM_3DPOINTON.png",
           "ICN_GG_TOOL_ITEM_3DRANGE_DLG.png",
           "ICN_GG_TOOL_ITEM_3DSCATTERPLOT.png",
           "ICN_GG_TOOL_ITEM_3DSHRINKBOX.png",
           "ICN_GG_TOOL_ITEM_3DSURFACEAREA.png",
           "ICN_GG_TOOL_ITEM_3DTIMEVARSETUP_DLG.png",
           "ICN_GG_TOOL_ITEM_3DTRACE_SETUP.png",
           "ICN_GG_TOOL_ITEM_3DTRACE_SLICE.png",
           "ICN_GG_TOOL_ITEM_3DTRACE_Z.png",
           "ICN_GG_TOOL_ITEM_3DZOOMFIT.png",
           "ICN_GG_TOOL_ITEM_3DZOOMSTD.png",
           "ICN_GG_TOOL_ITEM_ZOOM3DXY.png",
           "ICN_GG_TOOL_ITEM_ZOOM3DXYZ.png",
           "ICN_GG_TOOL_ITEM_ZOOM3DXZ.png",
           "ICN_GG_TOOL_ITEM_ZOOM3DZY.png",
           "ICN_TOOL_ITEM_LINE_SLOPE.png",
           "ICN_TOOL_ITEM_LINE_STD.png",
           "ICN_TOOL_ITEM_LINE_VERT.png",
           "ICN_TOOL_ITEM_CONIC_PARA_V.png",
           "ICN_TOOL_ITEM_CONIC_PARA_S.png",
           "ICN_TOOL_ITEM_CONIC_CIRCLE_C.png",
           "ICN_TOOL_ITEM_CONIC_CIRCLE_S.png",
           "ICN_TOOL_ITEM_CONIC_ELLIPSE_C.png",
           "ICN_TOOL_ITEM_CONIC_HYPERBOLA_EW.png",
           "ICN_TOOL_ITEM_CONIC_HYPERBOLA_NS.png",
           "ICN_TOOL_ITEM_CONIC_YPARABOLA_V.png",
           "ICN_TOOL_ITEM_CONIC_YPARABOLA_S.png",
           "ICN_TOOL_ITEM_CONIC_GENERAL.png",

           "ICN_TOOL_ITEM_LINE_16.png",
           "ICN_TOOL_ITEM_LINE_VERT_16.png",
           "ICN_TOOL_ITEM_CONIC_PARA_16.png",
           "ICN_TOOL_ITEM_CONIC_CIRCLE_16.png",
           "ICN_TOOL_ITEM_CONIC_ELLIPSE_16.png",
           "ICN_TOOL_ITEM_CONIC_HYPERBOLA_EW_16.png",
           "ICN_TOOL_ITEM_CONIC_HYPERBOLA_NS_16.png",
           "ICN_TOOL_ITEM_CONIC_YPARABOLA_16.png",
           "ICN_TOOL_ITEM_CONIC_GEN_16.png",

           //DOCUMENT
           "ICN_GG_TOOL_ITEM_LINE_SLOPE_EQ.png",
           "ICN_GG_TOOL_ITEM_LINE_VERT_EQ.png",
           "ICN_GG_TOOL_ITEM_LINE_STD_EQ.png",
           "ICN_GG_TOOL_ITEM_PARABOLA_V_EQ.png",
           "ICN_GG_TOOL_ITEM_PARABOLA_S_EQ.png",
           "ICN_GG_TOOL_ITEM_YPARA_V_EQ.png",
           "ICN_GG_TOOL_ITEM_YPARA_S_EQ.png",
           "ICN_GG_TOOL_ITEM_CIRCLE_C_EQ.png",
           "ICN_GG_TOOL_ITEM_CIRCLE_S_EQ.png",
           "ICN_GG_TOOL_ITEM_ELLIPSE_EQ.png",
           "ICN_GG_TOOL_ITEM_HYPER_EW_EQ.png",
           "ICN_GG_TOOL_ITEM_HYPER_NS_EQ.png",
           "ICN_GG_TOOL_ITEM_CONIC_GEN_EQ.png",
           // REVERSE
           "ICN_GG_TOOL_ITEM_LINE_SLOPE_EQ_R.png",
           "ICN_GG_TOOL_ITEM_LINE_VERT_EQ_R.png",
           "ICN_GG_TOOL_ITEM_LINE_STD_EQ_R.png",
           "ICN_GG_TOOL_ITEM_PARABOLA_V_EQ_R.png",
           "ICN_GG_TOOL_ITEM_PARABOLA_S_EQ_R.png",
           "ICN_GG_TOOL_ITEM_YPARA_V_EQ_R.png",
           "ICN_GG_TOOL_ITEM_YPARA_S_EQ_R.png",
           "ICN_GG_TOOL_ITEM_CIRCLE_C_EQ_R.png",
           "ICN_GG_TOOL_ITEM_CIRCLE_S_EQ_R.png",
           "ICN_GG_TOOL_ITEM_ELLIPSE_EQ_R.png",
           "ICN_GG_TOOL_ITEM_HYPER_EW_EQ_R.png",
           "ICN_GG_TOOL_ITEM_HYPER_NS_EQ_R.png",
           "ICN_GG_TOOL_ITEM_CONIC_GEN_EQ_R.png",
           /* conic navigation */
           "ICN_TOOL_ITEM_GEO_ELLIPSE.png",
           "ICN_TOOL_ITEM_GEO_PARABOLA.png",
           "ICN_TOOL_ITEM_GEO_HYPERBOLA.png",
           "ICN_TOOL_ITEM_GEO_CONIC5PTS.png",
           "ICN_TOOL_ITEM_GEO_CONIC5PTS.png",

           "ICN_TOOL_ITEM_ANALYZECONIC.png",   /* analyze conic mode */

           "ICN_TOOL_ITEM_CONIC_CENTER.png",   /* conic center */
           "ICN_TOOL_ITEM_CONIC_VERTICES.png",   /* conic vertices */
           "ICN_TOOL_ITEM_CONIC_FOCI.png",    /* conic foci */
           "ICN_TOOL_ITEM_CONIC_AXESSYMMETRY.png",    /* conic axes of symmetry */
           "ICN_TOOL_ITEM_CONIC_DIRECTRIX.png",   /* conic directrix */
           "ICN_TOOL_ITEM_CONIC_ASYMPTOTES.png",   /* conic asymptotes */
           "ICN_TOOL_ITEM_CONIC_RADIUS.png",   /* conic radius */
           "ICN_TOOL_ITEM_CONIC_ECCENTRICITY.png",   /* conic eccentricity */
           "ICN_TOOL_ITEM_CONIC_LATUSRECTUM.png",   /* conic latus rectum */


           "ICN_ATTRIBUTE_ANIM_BACKF.png",   /* animation backward */
           "ICN_ATTRIBUTE_ANIM_LOOP.png",   /* animation loop */
           "ICN_ATTRIBUTE_ANIM_NONE.png",   /* animation none */
           "ICN_ATTRIBUTE_ANIM_START.png",   /* animation start */
           "ICN_ATTRIBUTE_ANIM_STOP.png",   /* animation stop */
           "ICN_ATTRIBUTE_ANIM_RESET.png",   /* animation reset */
           "ICN_ATTRIBUTE_AXES_CARTESIAN_GRID.png",   /* cartesian grid */
           "ICN_ATTRIBUTE_AXES_CARTESIAN_LINE_GRID.png",   /* cartesian line grid*/
           "ICN_ATTRIBUTE_AXES_EUROPEAN.png",   /* europe axes style */
           "ICN_ATTRIBUTE_AXES_NOARROW.png",   /* no arrow */
           "ICN_ATTRIBUTE_AXES_NO_GRID.png",   /* no grid */
           "ICN_ATTRIBUTE_AXES_POLAR_GRID.png",   /* polar grid */
           "ICN_ATTRIBUTE_AXES_US.png",    /* USA axes style */
           "ICN_ATTRIBUTE_AXES_ZOOM.png",    /* axes zoom */
           "ICN_ATTRIBUTE_AXES_ZOOMDEFAULT.png",    /* axes zoomdefault */
           "ICN_ATTRIBUTE_AXES_ZOOMTRIG.png",    /* axes zoomtrig */
           "ICN_ATTRIBUTE_AXES_ZOOMSTAT.png",    /* axes zoomstat */
           "ICN_ATTRIBUTE_AXES_ZOOMSTD.png",   /* axes zoomstd */
           "ICN_ATTRIBUTE_AXES_ZOOMDEC.png", /* axes zoomdec */
           "ICN_ATTRIBUTE_RELATION_XEQ.png",    /* relation x equal */
           "ICN_ATTRIBUTE_RELATION_YEQ.png",    /* relation y equal */
           "ICN_ATTRIBUTE_RELATION_EQ1.png",    /* relation  equal */
           "ICN_ATTRIBUTE_CIRCLEEQSTYLE_0.png",   /* circle equation style[0] */
           "ICN_ATTRIBUTE_CIRCLEEQSTYLE_1.png",   /* circle equation style[1] */
           "ICN_ATTRIBUTE_DOTCONNECT_1.png",    /* dot connect [1] */
           "ICN_ATTRIBUTE_DOTCONNECT_2.png",    /* dot connect [2] */
           "ICN_ATTRIBUTE_DOTSTYLE_1.png", /* dots styles [1] */
           "ICN_ATTRIBUTE_DOTSTYLE_2.png", /* dots styles [2] */
           "ICN_ATTRIBUTE_DOTSTYLE_3.png", /* dots styles [3] */
           "ICN_ATTRIBUTE_DOTSTYLE_4.png", /* dots styles [4] */
           "ICN_ATTRIBUTE_DOTSTYLE_5.png", /* dots styles [5] */
           "ICN_ATTRIBUTE_DOTSTYLE_6.png", /* dots styles [6] */
           "ICN_ATTRIBUTE_DOTSTYLE_7.png", /* dots styles [7] */
           "ICN_ATTRIBUTE_DOTSTYLE_8.png", /* dots styles [8] */
           "ICN_ATTRIBUTE_DOTSTYLE_9.png", /* dots styles [9] */
           "ICN_ATTRIBUTE_DOTSTYLE_10.png",    /* dots styles [10] */
           "ICN_ATTRIBUTE_DOTSTYLE_11.png",    /* dots styles [11] */
           "ICN_ATTRIBUTE_DOTSTYLE_12.png",    /* dots styles [12] */
           "ICN_ATTRIBUTE_DOTSTYLE_13.png",    /* dots styles [13] */
           "ICN_ATTRIBUTE_DISPLAY_DECIMAL.png",   /* display Decimal */
           "ICN_ATTRIBUTE_CALC_MODE_SETTING.png",    /* display CALC mode settings Toolbar */
           "ICN_ATTRIBUTE_HIDE.png",   /* Hide objects */
           "ICN_ATTRIBUTE_LABELSTYLE_1.png",   /* labels style [1] */
           "ICN_ATTRIBUTE_LABELSTYLE_2.png",   /* labels style [2] */
           "ICN_ATTRIBUTE_LABELSTYLE_3.png",   /* labels style [3] */
           "ICN_ATTRIBUTE_LABELSTYLE_4.png",   /* labels style [4] */
           "ICN_ATTRIBUTE_LABELSTYLE_5.png",   /* labels style [5] */
           "ICN_ATTRIBUTE_LINEEQSTYLE_0.png",    /* lines equation style[0] */
           "ICN_ATTRIBUTE_LINEEQSTYLE_1.png",    /* lines equation style[1] */
           "ICN_ATTRIBUTE_LOCK.png",   /* Lock */
           "ICN_ATTRIBUTE_PENSTYLE_1.png", /* pen style [1] */
           "ICN_ATTRIBUTE_PENSTYLE_2.png", /* pen style [2] */
           "ICN_ATTRIBUTE_PENSTYLE_3.png", /* pen style [3] */
           "ICN_ATTRIBUTE_PENTHICKNESS_1.png",   /* pen thickness [1] */
           "ICN_ATTRIBUTE_PENTHICKNESS_2.png",   /* pen thickness [2] */
           "ICN_ATTRIBUTE_PENTHICKNESS_3.png",   /* pen thickness [3] */
           "ICN_ATTRIBUTE_POINTACTIVATED.png",   /* point activated */
           "ICN_ATTRIBUTE_POINTDEACTIVATED.png", /* point deactivated */
           "ICN_ATTRIBUTE_SHOW.png", /* show objects */
           "ICN_ATTRIBUTE_SHOW_GRAYED.png",   /* show grayed */
           "ICN_ATTRIBUTE_UNLOCK.png",   /* unlock */
           "ICN_ATTRIBUTE_CONTINUOUS.png",   /* continuous picture */
           "ICN_ATTRIBUTE_DISCRETE.PNG",   /* * discrete picture(geo) */
           "ICN_ATTRIBUTE_DISCRETE_STEP.png",   /* discrete step */
           "ICN_ATTRIBUTE_DISCRETE_NUMPTS.png",   /* discrete number of points */
           "ICN_ATTRIBUTE_GRAPH_MIN.png",// Min of a graph
           "ICN_ATTRIBUTE_GRAPH_MAX.png",// Max of a graph
           "ICN_ATTRIBUTE_DOTCONNECT_PARAM.png", // dot connect param
           "ICN_ATTRIBUTE_HIDE_12g.png", // hide objects
           "ICN_ATTRIBUTE_SHOW_12g.png", // show objects
           "ICN_ATTRIBUTE_SHOW_GRAYED_12g.png", // show grayed objects
           "ICN_ATTRIBUTE_CABRI_TRACE_OFF.png", // trace off
           "ICN_ATTRIBUTE_CABRI_TRACE_ON.png", //trace on
           "ICN_ATTRIBUTE_ANGLE_180.png",
           "ICN_ATTRIBUTE_ANGLE_360.png",
           "ICN_ATTRIBUTE_ANGLE_NEG180.png",
           "ICN_ATTRIBUTE_TICLABELS_SHOW.png",
           "ICN_ATTRIBUTE_TICLABELS_HIDE.png",
           "ICN_ATTRIBUTE_COORD_POLAR.png",
           "ICN_ATTRIBUTE_COORD_RECTANGULAR.png",

           "ICN_GG_ATTRIBUTE_LABELPREFIX_ON.png",
           "ICN_GG_ATTRIBUTE_LABELPREFIX_OFF.png",
           //T PARAM icons

           "ICN_GG_ATTRIBUTE_CONIC_T_PARAM_OFF.png",
           "ICN_GG_ATTRIBUTE_CONIC_T_PARAM_ON.png",
           "ICN_ATTRIBUTE_AXISVALUES_SHOW.png",
           "ICN_ATTRIBUTE_AXISVALUES_HIDE.png",
           "ICN_ATTRIBUTE_SEQWEB.png",
           "ICN_ATTRIBUTE_SEQTIME.png",

           "ICN_TOOL_ITEM_SELECT_IMAGE.png",
           "ICN_GG_ATTRIBUTE_DIRANGLE_COUNTERCLOCKWISE.png",
           "ICN_GG_ATTRIBUTE_DIRANGLE_CLOCKWISE.png",
           "ICN_XLIST.png",   // x list shortcut tool
           "ICN_YLIST.png",   // y list shortcut tool
           "ICN_SHOW_MORE.png",   // show more
           "ICN_SHOW_LESS.png",   // show less
           "ICN_NEW_SHOW_MORE.png", //Show more chevron is on the right
           "ICN_NEW_SHOW_LESS.png", //Show less chevron is on the left
           "ICN_GG_TOOL_ITEM_PLOT_PARAMS.png",   // plot parameters for geometry parametrics
           "ICN_GG_TOOL_ITEM_ADD_INITIAL_COND.png",   // add initial conditions
           "ICN_ARROW_UP.png",
           "ICN_ARROW_DOWN.png",
           "ICN_ARROW_LEFT.png",
           "ICN_ARROW_RIGHT.png",
           "ICN_REMOTE_CONTROL_START.png",
           "ICN_REMOTE_CONTROL_PAUSE.png",
           "ICN_REMOTE_CONTROL_RESET.png",
           "ICN_AMBIGUITY_HINT.png",
           "ICN_SHOW_MORE_RIGHT.png",
           "ICN_SHOW_LESS_LEFT.png",
           "ICN_GG_HISTORY.png",
           "ICN_DESKTOP_BW.png",
           "ICN_DESKTOP_CLR.png",
           "ICN_DESKTOP_LPT.png",
           "ICN_DEVICE_BW.png",
           "ICN_DEVICE_CLR.png",
           "ICN_CONDITIONS_TOOL.png",   // 'CONDITIONS' tile icon
           "ICN_STATUSLINE_WARNING.png" // Status line warning
   };

   /**
    * Seven entries; the array is registered under TI_RM_ID_WGT_HWLD in the static block.
    */
   public static final String[] HWLD_ICON_IDS =
   {
           "ICN_HW_CHANGE.png",   // Change Hardware
           "ICN_HW_ATTACH.png",   // Attach Hardware
           "ICN_TOOL_ITEM_HW_SHAPELOCATION.png",
           "ICN_TOOL_ITEM_HW_SHAPESIZE.png",
           "ICN_TOOL_ITEM_HW_SEPARATION.png",
           "ICN_TOOL_ITEM_HW_TEXTLOCATION.png",
           "ICN_TOOL_ITEM_HW_TEXT.png"
   };

   /**
    * Several names here also appear in other modules' arrays. Each array is its own list, so an
    * entry can be edited in one module without affecting the others.
    */
   public static final String[] NTPD_ICON_IDS =
   {
           "ICN_TOOL_ITEM_NP_ANGLE.png",
           "ICN_TOOL_ITEM_NP_CIRCLE.png",
           "ICN_TOOL_ITEM_NP_EDIT.png",
           "ICN_TOOL_ITEM_NP_EVAL.png",
           "ICN_TOOL_ITEM_NP_KEYWD.png",
           "ICN_TOOL_ITEM_NP_LINE.png",
           "ICN_TOOL_ITEM_NP_POINT.png",
           "ICN_TOOL_ITEM_NP_RAY.png",
           "ICN_TOOL_ITEM_NP_VECTOR.png",
           "ICN_TOOL_ITEM_NP_REVIEW.png",
           "ICN_TOOL_ITEM_NP_SBSCPT.png",
           "ICN_TOOL_ITEM_NP_SEGMENT.png",
           "ICN_TOOL_ITEM_NP_SHOW.png",
           "ICN_TOOL_ITEM_NP_SPSCPT.png",
           "ICN_TOOL_ITEM_NP_STO.png",
           "ICN_TOOL_ITEM_NP_SUBHD.png",
           "ICN_TOOL_ITEM_NP_TEACH.png",
           "ICN_TOOL_ITEM_NP_TITLE.png",
           "ICN_TOOL_ITEM_NP_TRIANGLE.png",
           "ICN_TOOL_ITEM_NP_QATEMP.png",
           "ICN_TOOL_ITEM_NP_PROOF.png",
           "ICN_TOOL_ITEM_NP_HIDEANS.png",

           "ICN_TOOL_BOX_ACTIONS.png",   //NP4_ActionsLstBx
           "ICN_TOOL_BOX_CALC.png",   //NP4_CalcLstBx
           "ICN_TOOL_BOX_TXTOPT.png",   //NP4_TxtFrmtLstBx
           "ICN_TOOL_BOX_GEOOPT.png",   //NP4_GeoFrmtLstBx
           "ICN_TOOL_BOX_TPLT.png",   //NP4_TpltFrmtLstBx
           "ICN_TOOL_BOX_EXPRS.png",   //NP4_ExprssnsLstBx
           "ICN_TOOL_BOX_ROLE.png",   //NP4_RolesLstBx

           "ICN_SHOWANSWER.png",
           "ICN_HIDEANSWER.png",

           "insert.png",
           "expressionBox.png",
           "chemBox.png",
           "ICN_TOOL_ITEM_SLIDER.png",   // Slider
           "ICN_NUMBER.png",
           "ICN_TOOL_BOX_ALGEBRA.png",   // Algebra
           "ICN_TOOL_BOX_IN_CALC.png",   // Calculus
           "ICN_PROBABILITY.png",
           "ICN_TOOL_BOX_STATS.png",   // Stats
           "ICN_FINANCE.png",
           "ICN_TOOL_BOX_MATRIX.png",   // Matrix

           //INLINE
           //ACB
           "ICN_TOOL_ITEM_IN_ACTIVATE.png",         /* ACTIVATE */
           "ICN_TOOL_ITEM_IN_ACTIVATEALL.png",      /* ACTIVATEALL */
           "ICN_TOOL_ITEM_IN_APPROXIMATE.png",      /* APPROXIMATE */
           "ICN_TOOL_ITEM_IN_EVAL_REPLACE.png",     /* EVAL & REPLACE */
           "ICN_TOOL_ITEM_IN_DEACTIVATE.png",       /* DEACTIVATE */
           "ICN_TOOL_ITEM_IN_DEACTIVATEALL.png",    /* DEACTIVATEALL */
           "ICN_TOOL_ITEM_IN_MBOX_ATTRIBUTES.png",  /* ATTRIBUTES DIALOG */

           "ICN_STATUSLINE_ERROR.png",      // Error
           "ICN_STATUSLINE_WARNING.png"     // Warning
   };

   /**
    * Nine entries, one per menu item listed in the trailing comments, in menu order.
    */
   public static final String[] PGED_ICON_IDS =
   {
           "ProgramEditor.png",           // Program Editor menu item.
           "Mode.png",                    // Mode menu item.
           "IO.png",                      // I/O menu item.
           "Transfer.png",                // Transfer menu item.
           "ICN_FUNCTION_LOGIC.png",      // Functions & Logic menu item.
           "Var.png",                     // Var-Link menu item.
           "Libraries.png",               // LIB menu item.
           "CheckStore.png",              // Check menu item
           "STEM_Hub.png"                 // STEM menu item
   };

   /**
    * Positions run in the order of the trailing comments. Insert new entries at the end so earlier
    * positions keep their meaning.
    */
   public static final String[] QUES_ICON_IDS  =
   {
           "ICN_QW_COMPLETE.png",                  // Complete
           "ICN_QW_INCOMPLETE.png",             // Incomplete indicator icon
           "ICN_QW_RIGHT.png",                     // Question right
           "ICN_QW_WRONG.png",                     // Question wrong
           "ICN_QW_CORRECTANSWER.png",             // Question correct answer
           "ICN_QW_BLANK.png",                     // Question blank answer
           "ICN_QW_CHECKANSWERS.png",    // Check answers button
           "ICN_QW_CLEARANSWERS.png",    // Clear answers button
           "ICN_QW_CORRECTANSWERGHOST.png", // Correct answer ghost
           "ICN_QW_RADIOBUTTON.png",     // radiobutton for multiple choice
           "ICN_QW_RADIOBUTTON_NOT_CHECKED.png", // radiobutton not checked for multiple choice
           "ICN_QW_CRCT_ANS_CHCKMRK.png", 		// Correct answer check mark
           "ICN_QW_CHECKBOX_CHECKED.png",     // Checked
           "ICN_QW_CHECKBOX.png",           // Checkbox
           "ICN_TOOL_ITEM_QW_CLEARCURRENT.png", // Clear Current Item
           "ICN_TOOL_ITEM_QW_CLEARDOCUMENT.png", // Clear Current Document
           "ICN_QW_INSERT.png",           // "[+]"
           "ICN_TOOL_ITEM_QW_EXPRBOX.png",  // Expression Box
           "ICN_TOOL_ITEM_QW_CHBOX.png",   // Check Box
           "ICN_TOOL_ITEM_QW_SBSCPT.png",   // Subscript
           "ICN_TOOL_ITEM_QW_SPSCPT.png",   // Superscript
           "ICN_QW_FORMAT.png",            // "A v"
           "ICN_TOOL_ITEM_QW_TEACHERTOOL.png",  // TeacherTool
           "ICN_TOOL_ITEM_QW_RESPTYPE.png",  // ResponseType
           "ICN_TOOL_ITEM_QW_PROPDIAL.png",  // Prop Dial box
           "ICN_TOOL_ITEM_QW_SHOWHIDE.png",  // Show/Hide
           "ICN_TOOL_ITEM_QW_ALLOWMULT.png"
   };

   /**
    * Shares several names with SYST_ICON_IDS and NTPD_ICON_IDS. Each array still holds its own
    * separate list.
    */
   public static final String[] SCPD_ICON_IDS  =
   {
           "ICN_TOOL_BOX_ALGEBRA.png",          /* * Algebra               menu  NP4_AlgbrLstBx    */
           "ICN_TOOL_BOX_CALC.png",             /*   Apps                  menu  NP_0190_AppsLstBx  */
           "ICN_TOOL_BOX_INTEGRAL.png",         /* * Calculus              menu  NP4_CalcLstBx:     */
           "ICN_TOOL_BOX_SPSYMBOLS.png",        /* * Scientific Symbols   menu  NP4_CharLstBx  */
           "ICN_TOOL_BOX_STATS.png",            /* * Stats                 menu  NP4_StatCalList  */
           "ICN_TOOL_BOX_TOOLS.png",            /* * Tools                 menu  NP4_ToolsLstBx    */
           "ICN_TOOL_BOX_SUM.png",              /* * Sum - Ex n=1{2n+1}                           */
           "ICN_TOOL_BOX_SPTEMPLATES.png",      /* * Scientific Symbols    menu NP4_TplLsBx     */
           "ICN_TOOL_BOX_PRODUCT.png",          /* * Prod - Ex n=1{2n+1}                          */
           "ICN_TOOL_BOX_PIECEWISE.png",        /*   Piecewise Function                          */
           "ICN_TOOL_BOX_NXNMATRIX.png",        /*   n x n Matrix                                */
           "ICN_TOOL_BOX_NPIECEPIECEWISE.png",  /*   n Piece Piecewise Function                  */
           "ICN_TOOL_BOX_NPIECEEQUATION.png",   /*   n Piece Equation                            */
           "ICN_TOOL_BOX_MATRIX.png",           /*   Matrix template                             */
           "ICN_TOOL_BOX_LIMIT.png",            /*   Limit Expression                            */
           "ICN_TOOL_BOX_EQUATION.png",         /*   Equation                                    */
           "ICN_TOOL_BOX_DERIVATIVE.png",       /* *   Derivative of x, at point a                 */
           "ICN_TOOL_BOX_2X1MATRIX.png",        /*   Row Vector/ 2x1 Matrix                      */
           "ICN_TOOL_BOX_1X2MATRIX.png",        /*   Column Vector/ 1x2 Matrix                   */
           "ICN_TOOL_BOX_CONTROL.png",          /* * Control                                     */
           "ICN_TOOL_ITEM_CONTROL.png",         /* Control button                                */
           "ICN_TOOL_ITEM_DERIVATIVE.png",      /*   Derivative                                  */
           "ICN_TOOL_ITEM_EQUATION.png",        /*   Equation                                    */
           "ICN_TOOL_ITEM_LIMIT.png",           /*   Limit                                       */
           "ICN_TOOL_ITEM_MATRIX.png",          /*   Matrix                                      */
           "ICN_TOOL_ITEM_PIECEWISE.png",       /*   Piecewise Function                          */
           "ICN_TOOL_ITEM_SPTEMPLATES.png",     /*   Scientific Symbols template                 */
           "ICN_TOOL_ITEM_SUM.png",             /*   Sum                                         */
           "ICN_TOOL_ITEM_PRODUCT.png",         /*   Product                                     */
           "ICN_STATUSLINE_WARNING.png",  // Status line warning
           "ICN_COMPLEX.png",  // Complex mode
           "ICN_TOOL_BOX_PGED.png",     // Program Editor menu item in the SCPD
           "ICN_NUMBER.png",
           "ICN_PROBABILITY.png",
           "ICN_FINANCE.png"
   };

   /**
    * The largest list. It repeats some names, as in the two ICN_STATUS_WIRELESS entries, so its
    * length counts slots rather than distinct files.
    */
   public static final String[] SYST_ICON_IDS  =
   {
           "ICN_ADD_DATA_COLLECTOR.png",          /* * replace by DataStats   icon - new add Data/Stats/List menu icon               */
           "ICN_ADD_GEOGRAPHER.png",              /* * replace by Graphing    icon - new add Graphing/MyWidget                       */
           "ICN_ADD_NOTEPAD.png",                 /* * replace by Notepad     icon - new add NotePad                                 */
           "ICN_ADD_SCRATCHPAD.png",              /* * replace by ScratchPad icon - new add ScratchPad                               */
           "ICN_ADD_TABULATOR.png",               /* * replace by Tabulator    icon - new add Tabulator                               */
           "ICN_ARROW_DOWN.png",                  /* * arrow down                                                                    */
           "ICN_ARROW_UP.png",                    /* * arrow up                                                                      */
           "ICN_ARROW_RIGHT.png",                 /* * arrow right                                                                   */
           "ICN_TP_ARROW_UP.png",                 /* * arrow Up in Test Mode                                                         */
           "ICN_TP_ARROW_DOWN.png",               /* * arrow Down in Test Mode                                                       */
           "ICN_ATTRIBUTE_ANIM_BACKF.png",        /* * animation backward                                                            */
           "ICN_ATTRIBUTE_ANIM_LOOP.png",         /* * animation loop                                                                */
           "ICN_ATTRIBUTE_ANIM_NONE.png",         /* * animation none                                                                */
           "ICN_ATTRIBUTE_ANIM_START.png",        /* * animation start                                                               */
           "ICN_ATTRIBUTE_ANIM_STOP.png",         /* * animation stop                                                                */
           "ICN_ATTRIBUTE_AXES_ZOOM.png",         /* * axes zoom                                                                     */
           "ICN_ATTRIBUTE_AXES_ZOOMDEFAULT.png",  /* * axes zoomdefault                                                              */
           "ICN_ATTRIBUTE_AXES_ZOOMSTAT.png",     /* * axes zoomstat                                                                 */
           "ICN_ATTRIBUTE_AXES_ZOOMSTD.png",      /* * axes zoomstd                                                                  */
           "ICN_ATTRIBUTE_AXES_ZOOMTRIG.png",     /* * axes zoomtrig                                                                 */
           "ICN_ATTRIBUTE_CIRCLEEQSTYLE_0.png",   /* * circle equation style[0]                                                      */
           "ICN_ATTRIBUTE_CIRCLEEQSTYLE_1.png",   /* * circle equation style[1]                                                      */
           "ICN_ATTRIBUTE_DOTCONNECT_1.png",      /* * dot connect [1]                                                               */
           "ICN_ATTRIBUTE_DOTCONNECT_2.png",      /* * dot connect [2]                                                               */
           "ICN_ATTRIBUTE_DOTSTYLE_1.png",        /* * dots styles [1]                                                               */
           "ICN_ATTRIBUTE_DOTSTYLE_2.png",        /* * dots styles [2]                                                               */
           "ICN_ATTRIBUTE_DOTSTYLE_3.png",        /* * dots styles [3]                                                               */
           "ICN_ATTRIBUTE_DOTSTYLE_4.png",        /* * dots styles [4]                                                               */
           "ICN_ATTRIBUTE_DOTSTYLE_5.png",        /* * dots styles [5]                                                               */
           "ICN_ATTRIBUTE_DOTSTYLE_6.png",        /* * dots styles [6]                                                               */
           "ICN_ATTRIBUTE_DOTSTYLE_7.png",        /* * dots styles [7]                                                               */
           "ICN_ATTRIBUTE_FILLCOLOR_0.png",       /* * fill color[0]                                                                 */
           "ICN_ATTRIBUTE_FILLCOLOR_1.png",       /* * fill color[1]                                                                 */
           "ICN_ATTRIBUTE_FILLCOLOR_2.png",       /* * fill color[2]                                                                 */
           "ICN_ATTRIBUTE_FILLCOLOR_3.png",       /* * fill color[3]                                                                 */
           "ICN_ATTRIBUTE_FILLCOLOR_4.png",       /* * fill color[4]                                                                 */
           "ICN_ATTRIBUTE_FILLCOLOR_5.png",       /* * fill color[5]                                                                 */
           "ICN_ATTRIBUTE_FILLCOLOR_6.png",       /* * fill color[6]                                                                 */
           "ICN_ATTRIBUTE_HIDE.png",              /* * Hide objects                                                                  */
           "ICN_ATTRIBUTE_LABELSTYLE_1.png",      /* * labels style [1]                                                              */
           "ICN_ATTRIBUTE_LABELSTYLE_2.png",      /* * labels style [2]                                                              */
           "ICN_ATTRIBUTE_LABELSTYLE_3.png",      /* * labels style [3]                                                              */
           "ICN_ATTRIBUTE_LABELSTYLE_4.png",      /* * labels style [4]                                                              */
           "ICN_ATTRIBUTE_LABELSTYLE_5.png",      /* * labels style [5]                                                              */
           "ICN_ATTRIBUTE_LINEEQSTYLE_0.png",     /* * lines equation style[0]                                                       */
           "ICN_ATTRIBUTE_LINEEQSTYLE_1.png",     /* * lines equation style[1]                                                       */
           "ICN_ATTRIBUTE_LOCK.png",              /* * Lock                                                                          */
           "ICN_ATTRIBUTE_PENSTYLE_1.png",        /* * pen style [1]                                                                 */
           "ICN_ATTRIBUTE_PENSTYLE_2.png",        /* * pen style [2]                                                                 */
           "ICN_ATTRIBUTE_PENSTYLE_3.png",        /* * pen style [3]                                                                 */
           "ICN_ATTRIBUTE_PENTHICKNESS_1.png",    /* * pen thickness [1]                                                             */
           "ICN_ATTRIBUTE_PENTHICKNESS_2.png",    /* * pen thickness [2]                                                             */
           "ICN_ATTRIBUTE_PENTHICKNESS_3.png",    /* * pen thickness [3]                                                             */
           "ICN_ATTRIBUTE_POINTACTIVATED.png",    /* * point activated                                                               */
           "ICN_ATTRIBUTE_POINTDEACTIVATED.png",  /* * point deactivated                                                             */
           "ICN_ATTRIBUTE_SHOW.png",              /* * show objects                                                                  */
           "ICN_ATTRIBUTE_UNLOCK.png",            /* * unlock                                                                        */
           "ICN_CARD_LAYOUT_1.png",               /* automatic layout (docBrowserBar)                                                */
           "ICN_CARD_LAYOUT_2.png",               /* one-over-one layout (docBrowserBar)                                             */
           "ICN_CARD_LAYOUT_3.png",               /* two-by-two layout (docBrowserBar)                                               */
           "ICN_CARD_LAYOUT_4.png",               /* three-by-three layout (docBrowserBar)                                           */
           "ICN_CARD_LAYOUT_5.png",               /* four-by-three layout (docBrowserBar)                                            */
           "ICN_CARD_LAYOUT_6.png",               /* magnify layout (docBrowserBar)                                                  */
           "ICN_CARD_LAYOUT_7.png",               /* double zoom vertical layout (docBrowserBar)                                     */
           "ICN_CARD_LAYOUT_8.png",               /* double zoom horizontal layout (docBrowserBar)                                   */
           "ICN_CUSTOM_LAYOUT.png",               /* custom layout for Document Browser                                              */
           "ICN_CARD_SORTER.png",                 /* Cards: Cards Sorter (docBrowserCardBar)                                         */
           "ICN_CHANGE_LAYOUT.png",               /* change layout (docBrowserBar)                                                   */
           "ICN_DOCUMENT_SETTINGS.png",           /* Document settings (DocBrowseBar)                                                */
           "ICN_DOC_BROWSER.png",                 /* Document Browser (docBrowserBar)                                                */
           "ICN_EXPAND_ALL.png",
           "ICN_NEW_CARD.png",                    /* +Card (docBrowserCardBar)                                                       */
           "ICN_NEW_DOCUMENT.png",                /* Create a new document (DocBrowseBar)                                               */
           "ICN_NEW_PROBLEM.png",                 /* +Problem (docBrowserCardBar)                                                    */
           "ICN_SAVE_DOCUMENT.png",               /* Save for quick-save (DocBrowseBar)                                              */
           "ICN_TESTMODE.png",                    /* Test mode                                                                       */
           "ICN_TESTMODE_nl.png",                 /* Test mode                                                                       */
           "ICN_SAVE_DOCUMENT_AS.png",            /* Save as for quick-save (DocBrowseBar)                                              */
           "ICN_SELECT_CARD.png",                 /* TabBar Toolbox TabBar/ActLib                                               */
           "ICN_SELECT_WIDGET.png",               /* TabBar Toolbox TabBar/ActLib                                               */
           "ICN_SEND.png",                        /* Send document (PP submenu)                                                      */
           "ICN_SWAP_WIDGETS.png",                /* Swap widgets (docBrwsrCardbar)                                                  */
           "ICN_SYSTEM_CTRL.png",                 /* Modifier CTRL                                                                   */
           "ICN_SYSTEM_SHIFT.png",                /* Modifier SHIFT                                                                  */
           "ICN_SYSTEM_CAPS.png",                 /* Modifier Caps                                                                   */
           "ICN_SYSTEM_CTRL_CAPS.png",            /* Modifier CTRL + Caps                                                            */
           "ICN_SYSTEM_SHIFT_CAPS.png",           /* Modifier SHIFT + Caps                                                           */
           "ICN_SYSTEM_CTRL_SHIFT.png",           /* Modifier CTRL + SHIFT                                                           */
           "ICN_STATUS_BATTERY_GOOD.png",         /* Battery status OK                                                               */
           "ICN_STATUS_BATTERY_LOW.png",          /* Battery status: weak                                                            */
           "ICN_STATUS_BATTERY_CRITICAL.png",     /* Battery status: critical                                                        */
           "LowStorage16.png",             // Low storage warning
           "LowStorage24.png",             // Low storage warning
           "ICN_STATUS_WIRELESS.png",            // POLL AND REPLY SYSTEM ICON IN DISABLE
           "ICN_STATUS_WIRELESS.png",            // POLL AND REPLY SYSTEM ICON IN CONNECT
           "ICN_STATUS_WIRELESS_AUTO.png",       // POLL AND REPLY SYSTEM ICON ON AUTO STATE
           "ICN_STATUS_WIRELESS_RESLED.png",     // POLL AND REPLY SYSTEM ICON ON RESLED FLASH STATE
           "ICN_STATUS_WIRELESS_CRITICAL.png",   // POLL AND REPLY SYSTEM ICON ON CRITICAL ERROR STATUS
           "ICN_STATUS_BATTERY_FULL.png",        // Battery image full charge.
           "ICN_STATUS_BATTERY_75_PCT.png",      // Battery image 75% full charge.
           "ICN_STATUS_BATTERY_50_PCT.png",      // Battery image 50% full charge.
           "ICN_STATUS_BATTERY_25_PCT.png",      // Battery image 25% full charge.
           "ICN_STATUS_BATTERY_EMPTY.png",       // Battery image no charge.
           "ICN_STATUS_NAVIGATOR.png",           // Monochrome image for the navigator.
           "PressToTest_home_16.png",            // PressToTest home
           "Button_1.png",                       // PressToTest Button1
           "Button_1_focus.png",                 // PressToTest Button1 focused
           "Button_2.png",                       // PressToTest Button2
           "Button_2_focus.png",                 // PressToTest Button2 focused
           "Button_3.png",                       // PressToTest Button3
           "Button_3_focus.png",                 // PressToTest Button3 focused
           "Button_4.png",                       // PressToTest Button4
           "Button_4_focus.png",                 // PressToTest Button4 focused
           "Button_5.png",                       // PressToTest Button5
           "Button_5_focus.png",                 // PressToTest Button5 focused
           "Button_A.png",                       // PressToTest ButtonA
           "Button_A_focus.png",                 // PressToTest ButtonA focused
           "Button_B.png",                       // PressToTest ButtonB
           "Button_B_focus.png",                 // PressToTest ButtonB focused
           "Button_C.png",                       // PressToTest ButtonC
           "Button_C_focus.png",                 // PressToTest ButtonC focused
           "Button_D.png",                       // PressToTest ButtonD
           "Button_D_focus.png",                 // PressToTest ButtonD focused
           "ICN_TOOL_ITEM_ALPHANUM.png",         // Alphanumeric
           "ICN_TOOL_ITEM_ANGLE.png",            // Angle
           "ICN_TOOL_ITEM_ANGLEBISECTOR.png",    // Angle bisector (GEO)
           "ICN_TOOL_ITEM_ANIMATE.png",          // Animate (see Macro)
           "ICN_TOOL_ITEM_AREA.png",             // Area
           "ICN_TOOL_ITEM_ATTRIBUTES.png",       // Attributes
           "ICN_TOOL_ITEM_AXIS.png",             // Axis
           "ICN_TOOL_ITEM_CALCULATE.png",        // Calculate
           "ICN_TOOL_ITEM_CIRCLE.png",           // Circle
           "ICN_TOOL_ITEM_COORDEQ.png",          // Coordinate/Equation
           "ICN_TOOL_ITEM_COPY.png",             // CudoCopy
           "ICN_TOOL_ITEM_CUT.png",              // CudoCut
           "ICN_TOOL_ITEM_DELETE.png",           // Delete in CUDO menu
           "ICN_TOOL_ITEM_DILATION.png",         // Dilation
           "ICN_TOOL_ITEM_GRAPH.png",            // Graph
           "ICN_TOOL_ITEM_GRID.png",             // Grid
           "ICN_TOOL_ITEM_HIDESHOW.png",         // Hide/Show = Send to background
           "ICN_TOOL_ITEM_INSERT.png",           // Insert (List builder)
           "ICN_TOOL_ITEM_INTEGRAL.png",         // Integral
           "ICN_TOOL_ITEM_LENGTH.png",           // Length
           "ICN_TOOL_ITEM_LINE.png",             // Line
           "ICN_TOOL_ITEM_LINK.png",             // Link in document
           "ICN_TOOL_ITEM_LOCK.png",             // Lock in geometry context
           "ICN_TOOL_ITEM_LOCUS.png",            // Locus
           "ICN_TOOL_ITEM_MEASURETRANSFERT.png", // Measuretransfer
           "ICN_TOOL_ITEM_MIDPOINT.png",         // Midpoint
           "ICN_TOOL_ITEM_PARALLEL.png",         // Parallel
           "ICN_TOOL_ITEM_PERPBISECTOR.png",     // Perpendicular bisector
           "ICN_TOOL_ITEM_PERPENDICULAR.png",    // Perpendicular
           "ICN_TOOL_ITEM_POINT.png",            // Point
           "ICN_TOOL_ITEM_POINTER.png",          // Pointer
           "ICN_TOOL_ITEM_POINTINTERSECT.png",   // Pointintersect
           "ICN_TOOL_ITEM_POINTON.png",          // Pointon
           "ICN_TOOL_ITEM_POLYGON.png",          // Polygon
           "ICN_TOOL_ITEM_RAY.png",              // Ray
           "ICN_TOOL_ITEM_RECTANGLE.png",        // Rectangle
           "ICN_TOOL_ITEM_REDEFINE.png",         // Redefine in CUD menu of FC
           "ICN_TOOL_ITEM_REDO.png",             // Redo
           "ICN_TOOL_ITEM_REFLEXION.png",        // Reflexion
           "ICN_TOOL_ITEM_REGPOLYGON.png",       // Regular polygon
           "ICN_TOOL_ITEM_ROTATION.png",         // Rotation
           "ICN_TOOL_ITEM_SCATTERPLOT.png",      // Scatterplot
           "ICN_TOOL_ITEM_SEGMENT.png",          // Segment
           "ICN_TOOL_ITEM_SLOPE.png",            // Slope (on Regression LT)
           "ICN_TOOL_ITEM_SYMMETRY.png",         // Symmetry
           "ICN_TOOL_ITEM_TABLE.png",            // Table (on Regression LT)
           "ICN_TOOL_ITEM_TANGENT.png",          // Tangent
           "ICN_TOOL_ITEM_TRANSLATION.png",      // Translation
           "ICN_TOOL_ITEM_TRIANGLE.png",         // Triangle
           "ICN_TOOL_ITEM_UNDO.png",             // Undo
           "ICN_TOOL_ITEM_VECTOR.png",           // Vector
           "ICN_TOOL_BOX_1X2MATRIX.png",         // 1x2 Matrix
           "ICN_TOOL_BOX_2X1MATRIX.png",         // 2x1 Matrix (Column)
           "ICN_TOOL_BOX_10EXPONENT.png",        // 10 power (menu FCN)
           "ICN_TOOL_BOX_ABSOLUTEVALUE.png",     // Absolute value
           "ICN_TOOL_BOX_ALGEBRA.png",           // Algebra
           "ICN_TOOL_BOX_CALC.png",              // Apps
           "ICN_TOOL_BOX_CALCULUS.png",          // Calculus
           "ICN_TOOL_BOX_CATALOG.png",           // Catalog (index)
           "ICN_TOOL_BOX_CATALOG_AZ.png",         // Catalog (Alphabetical)
           "ICN_TOOL_BOX_CONTROL.png",           // Control
           "ICN_TOOL_BOX_DEGMINSEC.png",         // Degree/minutes/seconds
           "ICN_TOOL_BOX_DERIVATIVE.png",        // Derivative (on template LT)
           "ICN_TOOL_BOX_EEXPONENT.png",         // E power (menu FCN)
           "ICN_TOOL_BOX_EQUATION.png",          // Equation (on template LT)
           "ICN_TOOL_BOX_EXPONENT.png",          // Exponent  (menu FCN)
           "ICN_TOOL_BOX_FRACTION.png",          // Fraction (on template LT)
           "ICN_TOOL_BOX_INTEGRAL.png",          // Integral (on template LT)
           "ICN_TOOL_BOX_LIBRARIES.png",         // Libraries
           "ICN_TOOL_BOX_LIMIT.png",             // Limit
           "ICN_TOOL_BOX_LOG.png",               // Logarithm
           "ICN_TOOL_BOX_MATRIX.png",            // Matrix (on template LT)
           "ICN_TOOL_BOX_NPIECEEQUATION.png",    // N piece equation (on template LT)
           "ICN_TOOL_BOX_NPIECEPIECEWISE.png",   // N piece Piecewise (on template LT)
           "ICN_TOOL_BOX_NTHROOT.png",           // Nth root - Ex.: 3*sqrt(8)
           "ICN_TOOL_BOX_NXNMATRIX.png",         // NxN Matrix (on template LT)
           "ICN_TOOL_BOX_PIECEWISE.png",         // Piecewise (on template LT)
           "ICN_TOOL_BOX_PRODUCT.png",           // Product (on template LT)
           "ICN_TOOL_BOX_SPSYMBOLS.png",         // Scientific symbols (in APPS)
           "ICN_TOOL_BOX_SPSYMBOLS1.png",        // Scientific symbols (in INSERT MENU)
           "ICN_TOOL_BOX_SPTEMPLATES.png",       // Scientific symbols Templates (in APPS)
           "ICN_TOOL_BOX_SQROOTTEMPLATE.png",    // sqrt(x)
           "ICN_TOOL_BOX_STATS.png",             // Stats (menu FCN)
           "ICN_TOOL_BOX_STRING.png",            // Character Strings  (menu FCN)
           "ICN_TOOL_BOX_SUM.png",               // Sum (on template LT)
           "ICN_TOOL_BOX_SYMBOLPALETTE.png",     // Symbol Palette (menu FCN)
           "ICN_TOOL_BOX_TOOLS.png",             // Tools (menu FCN)
           "ICN_TOOL_BOX_UNITS.png",             // Units (menu FCN)
           "ICN_TOOL_BOX_WARNING.png",           // Warning - Gray screen
           "ICN_TOOL_BOX_WIZARD.png",            // Wizard
           "ICN_TOOL_BOX_WAND.png",              // Wand for calculus
           "ICN_TOOL_BOX_WAND_G.png",            // Wand for geometry

           "ICN_TOOL_BOX_1X2MATRIX_R.png",         // 1x2 Matrix REVERSED
           "ICN_TOOL_BOX_2X1MATRIX_R.png",         // 2x1 Matrix (Column) REVERSED
           "ICN_TOOL_BOX_10EXPONENT_R.png",        // 10 power (menu FCN) REVERSED
           "ICN_TOOL_BOX_ABSOLUTEVALUE_R.png",     // Absolute value REVERSED
           "ICN_TOOL_BOX_ALGEBRA_R.png",           // Algebra REVERSED
           "ICN_TOOL_BOX_CALC_R.png",              // Apps REVERSED
           "ICN_TOOL_BOX_CALCULUS_R.png",          // Calculus REVERSED
           "ICN_TOOL_BOX_CATALOG_R.png",           // Catalog (index) REVERSED
           "ICN_TOOL_BOX_CATALOG_AZ_R.png",         // Catalog (Alphabetical) REVERSED
           "ICN_TOOL_BOX_CONTROL_R.png",           // Control REVERSED
           "ICN_TOOL_BOX_DEGMINSEC_R.png",         // Degree/minutes/seconds REVERSED
           "ICN_TOOL_BOX_DERIVATIVE_R.png",        // Derivative (on template LT) REVERSED
           "ICN_TOOL_BOX_EEXPONENT_R.png",         // E power (menu FCN) REVERSED
           "ICN_TOOL_BOX_EQUATION_R.png",          // Equation (on template LT) REVERSED
           "ICN_TOOL_BOX_EXPONENT_R.png",          // Exponent  (menu FCN) REVERSED
           "ICN_TOOL_BOX_FRACTION_R.png",          // Fraction (on template LT) REVERSED
           "ICN_TOOL_BOX_INTEGRAL_R.png",          // Integral (on template LT) REVERSED
           "ICN_TOOL_BOX_LIMIT_R.png",             // Limit REVERSED
           "ICN_TOOL_BOX_LOG_R.png",               // Logarithm REVERSED
           "ICN_TOOL_BOX_MATRIX_R.png",            // Matrix (on template LT) REVERSED
           "ICN_TOOL_BOX_NPIECEEQUATION_R.png",    // N piece equation (on template LT) REVERSED
           "ICN_TOOL_BOX_NPIECEPIECEWISE_R.png",   // N piece Piecewise (on template LT) REVERSED
           "ICN_TOOL_BOX_NTHROOT_R.png",           // Nth root - Ex.: 3*sqrt(8) REVERSED
           "ICN_TOOL_BOX_NXNMATRIX_R.png",         // NxN Matrix (on template LT) REVERSED
           "ICN_TOOL_BOX_PIECEWISE_R.png",         // Piecewise (on template LT) REVERSED
           "ICN_TOOL_BOX_PRODUCT_R.png",           // Product (on template LT) REVERSED
           "ICN_TOOL_BOX_SPSYMBOLS_R.png",         // Scientific symbols (in APPS) REVERSED
           "ICN_TOOL_BOX_SPSYMBOLS1_R.png",        // Scientific symbols (in INSERT MENU) REVERSED
           "ICN_TOOL_BOX_SPTEMPLATES_R.png",       // Scientific symbols Templates (in APPS) REVERSED
           "ICN_TOOL_BOX_SQROOTTEMPLATE_R.png",    // sqrt(x) REVERSED
           "ICN_TOOL_BOX_STATS_R.png",             // Stats (menu FCN) REVERSED
           "ICN_TOOL_BOX_STRING_R.png",            // Character Strings  (menu FCN) REVERSED
           "ICN_TOOL_BOX_SUM_R.png",               // Sum (on template LT) REVERSED
           "ICN_TOOL_BOX_SYMBOLPALETTE_R.png",     // Symbol Palette (menu FCN) REVERSED
           "ICN_TOOL_BOX_TOOLS_R.png",             // Tools (menu FCN) REVERSED
           "ICN_TOOL_BOX_UNITS_R.png",             // Units (menu FCN) REVERSED
           "ICN_TOOL_BOX_WARNING_R.png",           // Warning - Gray screen REVERSED
           "ICN_TOOL_BOX_WIZARD_R.png",            // Wizard REVERSED
           "ICN_TOOL_BOX_WAND_R.png",              // Wand for calculus REVERSED
           "ICN_TOOL_BOX_HINTS.png",		// Hints INSERT Menu

           "ICN_MAIN_TOOL.png",                // 'Main' context menu button
           "ICN_WIDGET_MANAGEMENT.png",        // Widget management button
           "ICN_DELETE_CARD.png",              // Delete current Card

           "ICN_TYPE_EQUATION.png",       // Equation - For Variables Collection
           "ICN_TYPE_SEQUENCE.png",       // Sequence - For Variables Collection
           "ICN_TYPE_MATRIX.png",         // Matrix - For Variables Collection
           "ICN_TYPE_EXPRESSION.png",     // Expression - For Variables Collection
           "ICN_TYPE_LIST.png",           // List - For Variables Collection
           "ICN_TYPE_STRING.png",         // Character String - For Variables Collection
           "ICN_TYPE_NUMBER.png",         // Number - For Variables Collection

           "ICN_DOCUMENT.png", // Document appear in vars collection
           "ICN_FOLDEREXPANDED.png", // Expanded Folder appear in var collection
           "ICN_FOLDERCOLLAPSED.png", // Collapsed Folder appear in var collection
           "ICN_COLLAPSE_ALL.png", // Collapse all folders
           "ICN_NEW_FOLDER.png", // Add Folder in Var Collection
           "ICN_OPEN.png", // Open Document in Variable Collection
           "ICN_DEVICE_STATUS.png", // Var Collection device status
           "ICN_RENAME.png", // Rename document
           "ICN_SYMBOL_PALETTE.png",
           "ICN_TEMPLATE_PALETTE.png",
           "ICN_SEND_OS.png",  // Send OS (Share)
           "ICN_ABOUT.png", // About icon
           "ICN_EXPAND_FOLDER.png", // Button Expand folder
           "ICN_COLLAPSE_FOLDER.png", // Button Collapse folder
           "ICN_DRAG_GRAB.png", // a grab hand have a look of a drag.
           "ICN_LAYOUT_SPLITTER.png", // Splitter Button Var collection
           "ICN_ARROW_LEFT.png", // LEFT ARROW Var collection
           "ICN_ARROW_LEFT_NARROW.png", /* navigate left */
           "ICN_ARROW_RIGHT_NARROW.png", /* navigate right */
           "ICN_TOOL_BOX_DERIVATIVE_TEXTONLY.png",   //DER_TEXT_ONLY
           "ICN_TOOL_BOX_DERIVATIVE_TEXTONLY_R.png",
           "ICN_TOOL_BOX_DMS.png",   //DMS
           "ICN_TOOL_BOX_DMS_R.png",
           "ICN_TOOL_BOX_NTH_DERIVATIVE.png",   //nth DERIVATIVE
           "ICN_TOOL_BOX_NTH_DERIVATIVE_R.png",
           "ICN_TOOL_BOX_NTH_DERIVATIVE_TEXTONLY.png",   //nth DERIVATIVE TEXT_ONLY
           "ICN_TOOL_BOX_NTH_DERIVATIVE_TEXTONLY_R.png",
           "ICN_TOOL_BOX_2ND_DERIVATIVE.png",   //Second DERIVATIVE
           "ICN_TOOL_BOX_2ND_DERIVATIVE_R.png",
           "ICN_TOOL_BOX_DERIVATIVE_APPROX.png",
           "ICN_TOOL_BOX_DERIVATIVE_APPROX_R.png",
           "ICN_TOOL_BOX_2ND_DERIVATIVE_APPROX.png",
           "ICN_TOOL_BOX_2ND_DERIVATIVE_APPROX_R.png",
           "ICN_TOOL_BOX_INTEGRAL_APPROX.png",
           "ICN_TOOL_BOX_INTEGRAL_APPROX_R.png",
           "ICN_TOOL_BOX_INDEF_INTEGRAL.png",
           "ICN_TOOL_BOX_INDEF_INTEGRAL_R.png",
           "ICN_TOOL_BOX_INDEF_INTEGRAL_TEXTONLY.png",
           "ICN_TOOL_BOX_INDEF_INTEGRAL_TEXTONLY_R.png",
           "ICN_TOOL_BOX_INTEGRAL_TEXTONLY.png",
           "ICN_TOOL_BOX_INTEGRAL_TEXTONLY_R.png",
           "ICN_TOOL_BOX_LIMIT_TEXTONLY.png",
           "ICN_TOOL_BOX_LIMIT_TEXTONLY_R.png",
           "ICN_TOOL_BOX_EQUATION_TEXTONLY.png",
           "ICN_TOOL_BOX_EQUATION_TEXTONLY_R.png",
           "ICN_TOOL_BOX_NPIECEEQUATION_TEXTONLY.png",
           "ICN_TOOL_BOX_NPIECEEQUATION_TEXTONLY_R.png",
           "ICN_TOOL_BOX_SUBSCRIPT.png", //SUBSCRIPT
           "ICN_SHOW_MORE.png",   // show more
           "ICN_SHOW_LESS.png",   // show less
           "ICN_checkbox_on.png",
           "ICN_checkbox_off.png",
           "ICN_checkbox_unavail_on.png",
           "ICN_checkbox_unavail_off.png",
           "ICN_radiobutton_on.png",
           "ICN_radiobutton_off.png",
           "ICN_TAB.png", //TAB
           "ICN_TYPE_STRING_LOCKED.png",
           "ICN_TYPE_EQUATION_LOCKED.png",
           "ICN_TYPE_SEQUENCE_LOCKED.png",
           "ICN_TYPE_EXPRESSION_LOCKED.png",
           "ICN_TYPE_LIST_LOCKED.png",
           "ICN_TYPE_MATRIX_LOCKED.png",
           "ICN_TYPE_NUMBER_LOCKED.png",
           "ProgramEditor16.png",
           "ProgramEditor_LOCKED16.png",
           "Battery[0]16.png",
           "Battery[100]16.png",
           "Battery[25]16.png",
           "Battery[50]16.png",
           "Battery[75]16.png",
           "Battery[critical]16.png",
           "Li-IonBattery[0]16.png",
           "Li-IonBattery[100]16.png",
           "Li-IonBattery[25]16.png",
           "Li-IonBattery[50]16.png",
           "Li-IonBattery[75]16.png",
           "Li-IonBattery[Critical]16.png",
           "Li-IonBattery[Charging]16.png",
           "Clear_16x16.png",
           "CradleLi-Ion[0]24.png",
           "CradleLi-Ion[100]24.png",
           "CradleLi-Ion[25]24.png",
           "CradleLi-Ion[50]24.png",
           "CradleLi-Ion[75]24.png",
           "CradleLi-Ion[Charging]24.png",
           "CradleLi-Ion[Critical]24.png",
           "CradleLi-Ion[NA]24.png",
           "DeviceBatteries[0]24.png",
           "DeviceBatteries[100]24.png",
           "DeviceBatteries[25]24.png",
           "DeviceBatteries[50]24.png",
           "DeviceBatteries[75]24.png",
           "DeviceBatteries[Critical]24.png",
           "DeviceBatteries[NA]24.png",
           "DeviceLi-Ion[0]24.png",
           "DeviceLi-Ion[100]24.png",
           "DeviceLi-Ion[25]24.png",
           "DeviceLi-Ion[50]24.png",
           "DeviceLi-Ion[75]24.png",
           "DeviceLi-Ion[Critical]24.png",
           "DeviceLi-Ion[Charging]24.png",
           "DeviceLi-Ion[NA]24.png",
           "ExternalPower16.png",
           "CradleLi-Ion[Critical]16.png",
           "Home_icon16.png",
           "addScratchPad34.png",
           "addScratchPad50.png",
           "addGeometry34.png",
           "addGeometry50.png",
           "addGraphing34.png",
           "addGraphing50.png",
           "addDataStats34.png",
           "addDataStats50.png",
           "addTabulator34.png",
           "addTabulator50.png",
           "addNotePad34.png",
           "addNotePad50.png",
           "addDataQuest34.png",
           "addDataQuest50.png",
           "addGeometry16.png",
           "addGraphing16.png",
           "addNotePad16.png",
           "addTabulator16.png",
           "addDataStats16.png",
           "addDataQuest16.png",
           "addScratchPad16.png",
           "addMyWidgets16.png",
           "addProgramEditor16.png",
           "Scratchpad16.png",
           "ScratchCalc16.png",
           "ScratchGraph16.png",
           "Close16.png",
           "Close16[b].png",
           "CurrentDoc16.png",
           "DocMenuArrow[Black]16.png",
           "DocMenuArrow[White]16.png",
           "Document16.png",
           "MyDocs16.png",
           "NewDoc16.png",
           "RecentDocs16.png",
           "NextPageArrow16.png",
           "NextPageArrow[gray]16.png",
           "PrevPageArrow16.png",
           "PrevPageArrow[gray]16.png",
           "PageTab34x32.png",
           "PageTab[Focus]34x32.png",

           "ICN_SLIDER_THUMB_HOR_FOCUS.png",
           "ICN_SLIDER_THUMB_HOR_NOFOCUS.png",
           "ICN_SLIDER_THUMB_HOR_GHOST.png",
           "ICN_SLIDER_THUMB_VER_FOCUS.png",
           "ICN_SLIDER_THUMB_VER_NOFOCUS.png",
           "ICN_SLIDER_ARROW_UP_ENABLED.png",
           "ICN_SLIDER_ARROW_UP_DISABLED.png",
           "ICN_SLIDER_ARROW_UP_BLUE.png",
           "ICN_SLIDER_ARROW_DOWN_ENABLED.png",
           "ICN_SLIDER_ARROW_DOWN_DISABLED.png",
           "ICN_SLIDER_ARROW_DOWN_BLUE.png",
           "ICN_SLIDER_ARROW_LEFT_ENABLED.png",
           "ICN_SLIDER_ARROW_LEFT_DISABLED.png",
           "ICN_SLIDER_ARROW_LEFT_BLUE.png",
           "ICN_SLIDER_ARROW_RIGHT_ENABLED.png",
           "ICN_SLIDER_ARROW_RIGHT_DISABLED.png",
           "ICN_SLIDER_ARROW_RIGHT_BLUE.png",
           //colors
           "ICN_COLOR_BLACK.png",
           "ICN_COLOR_DARKGRAY.png",
           "ICN_COLOR_GRAY.png",
           "ICN_COLOR_MEDIUMGRAY.png",
           "ICN_COLOR_LIGHTGRAY.png",
           "ICN_COLOR_WHITE.png",
           "ICN_COLOR_NAVY.png",
           "ICN_COLOR_BLUE.png",
           "ICN_COLOR_BROWN.png",
           "ICN_COLOR_RED.png",
           "ICN_COLOR_MAGENTA.png",
           "ICN_COLOR_LIME.png",
           "ICN_COLOR_AQUA.png",
           "ICN_COLOR_ORANGE.png",
           "ICN_COLOR_YELLOW.png",
           "ICN_COLOR_GREEN.png",
           "ICN_COLOR_DODGER_BLUE.png",
           //IME
           "Up_ime_16x11.png",
           "Up_ime_Disable_16x11.png",
           "Down_ime_16x11.png",
           "Down_ime_Disable_16x11.png",
           "ICN_System_CH_IME.png",
           "Poll_16.png",
           // STYLED TEXT
           "ICN_FONT_BOLD_24.png",
           "ICN_FONT_BOLD_ON_24.png",
           "ICN_FONT_BOLD_DSB_24.png",
           "ICN_FONT_ITALIC_24.png",
           "ICN_FONT_ITALIC_ON_24.png",
           "ICN_FONT_ITALIC_DSB_24.png",
           "ICN_FONT_UNDERLINE_24.png",
           "ICN_FONT_UNDERLINE_ON_24.png",
           "ICN_FONT_UNDERLINE_DSB_24.png",
           "ICN_FONT_SUPERSCRIPT_24.png",
           "ICN_FONT_SUPERSCRIPT_ON_24.png",
           "ICN_FONT_SUPERSCRIPT_DSB_24.png",
           "ICN_FONT_SUBSCRIPT_24.png",
           "ICN_FONT_SUBSCRIPT_ON_24.png",
           "ICN_FONT_SUBSCRIPT_DSB_24.png",
           "ICN_FONT_STRIKETHROUGH_24.png",
           "ICN_FONT_STRIKETHROUGH_ON_24.png",
           "ICN_FONT_STRIKETHROUGH_DSB_24.png",
           "ICN_FONT_MB_EXPONENT_24.png",
           "ICN_FONT_MB_EXPONENT_ON_24.png",
           "ICN_FONT_MB_EXPONENT_DSB_24.png",
           "ICN_FONT_MB_SUBSCRIPT_24.png",
           "ICN_FONT_MB_SUBSCRIPT_ON_24.png",
           "ICN_FONT_MB_SUBSCRIPT_DSB_24.png",
           "ICN_ACB_left.png",
           "ICN_ACB_right.png",
           "DevUnit16_clr.png"

   };

   /**
    * The "Line[n]" notes give menu lines, not array indexes. Several lines take two slots, as with
    * the repeated SequenceGeneration and statistics entries, so the two numberings drift apart.
    */
   public static final String[] TBLT_ICON_IDS  =
   {
           "ColumnActions.png",         /* tblt <column actions> Line[1] */
           "ColumnFormula.png",         /* tblt <column formula> Line[2] */
           "NameShare.png",             /* tblt <column name & share options> Line[3] */
           "aICN_TOOL_ITEM_MIDPOINT.png",     /* tblt <column extio> Line[4] */
           "Insert.png",                /* tblt <column insert>Line[5]  (Submenu) */
           "InsertCell.png",            /* tblt <InsertCell> Menu item (from Insert) */
           "InsertRow.png",             /* tblt <InsertRow> Menu item (from Insert) */
           "InsertColumn.png",          /* tblt <InsertColumn> Menu item (from Insert) */
           "select.png",                /* tblt <column select>Line[6]  (Submenu) */
           "SelectRow.png",             /* tblt <SelectRow> Menu item (from Select) */
           "SelectColumn.png",          /* tblt <SelectColumn> Menu item (from Select) */
           "Delete.png",                /* tblt <column delete>Line[7]  (Submenu) */
           "DeleteCell.png",            /* tblt <DeleteCell> Menu item (from Delete) */
           "DeleteRow.png",             /* tblt <DeleteRow> Menu item (from Delete) */
           "DeleteColumn.png",          /* tblt <DeleteColumn> Menu item (from Delete) */
           "SequenceGeneration.png",    /* tblt <column seq> Line[8]  (Submenu) (icn one) */
           "SequenceGeneration.png",    /* tblt <column seq> Line[8]  (Submenu) */
           "aICN_TOOL_ITEM_LINK.png",         /* tblt <column link> Line[9]  (Submenu) (icn one) */
           "aICN_TOOL_ITEM_LINK.png",         /* tblt <column link> Line[9]  (Submenu)  */
           "statistics.png",            /* tblt <column statistics>Line[10]  (Submenu) (icn one) */
           "statistics.png",           /* tblt <column statistics>Line[10]  (Submenu) */
           "ICN_TOOL_BOX_FUNCTIONTABLE.png",  /* tblt <functionTable>Line[11] */
           "ICN_ARROW_RIGHT.png",
           "ICN_ARROW_LEFT.png",
           "ICN_LNS_FORMULAROW.png",
           "ICN_LNS_TAG.png"

   };

   /**
    * Static initializers run in textual order, so every array above is already built when this
    * block runs and no null value is stored. Moving this block above the array declarations would
    * not compile, because it would read the arrays before they are declared.
    */
   static
   {
      // The boxed key compares by value, so a lookup with the plain int constant finds this entry.
      // An ID that was never registered returns null from get.
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_DCOL), DCOL_ICON_IDS);
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_DTST), DTST_ICON_IDS);
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_GEOG), GEOG_ICON_IDS);
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_HWLD), HWLD_ICON_IDS);
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_NTPD), NTPD_ICON_IDS);
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_PGED), PGED_ICON_IDS);
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_QUES), QUES_ICON_IDS);
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_SCPD), SCPD_ICON_IDS);
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_SYST), SYST_ICON_IDS);
      // Ten puts for ten distinct IDs, so the map ends with ten entries. A later put with an
      // existing key would replace that module's array.
      MODULE_ICON_MAP.put(new Integer(TI_RM_ID_WGT_TBLT), TBLT_ICON_IDS);
   }

}
