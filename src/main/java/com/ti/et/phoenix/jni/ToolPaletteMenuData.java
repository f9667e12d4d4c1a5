package com.ti.et.phoenix.jni;

/**
 * Plain holder for one tool palette menu entry. It has no validation, so ids keep whatever values
 * the caller supplies and the String fields may be null.
 */
public class ToolPaletteMenuData {

    private int commandId;
    private int iconId;
    private boolean isDynString;
    private int moduleId;
    private int newToolItemId;
    /**
     * Capitalised field name; setObjectData assigns it through this, since its parameter has the
     * same name.
     */
    private String MenuItemName;
    private int pos;
    private String string;
    private int stringId;
    private int toolBoxId;
    private int toolItemMode;
    private int toolTipId;
    private int imageId;
    private int imageHLId;

    /**
     * Get the commandId
     *
     * @return a int
     */
    public int getCommandId() {    
        return commandId;
    }

    /**
     * Set the commandId
     *
     * @param commandId A int
     */
    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    /**
     * Get the iconId
     *
     * @return a int
     */
    public int getIconId() {    
        return iconId;
    }

    /**
     * Set the iconId
     *
     * @param iconId A int
     */
    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Get the isDynString
     *
     * @return a boolean
     */
    public boolean isDynString() {    
        return isDynString;
    }

    /**
     * Set the isDynString
     *
     * @param isDynString A boolean
     */
    public void setDynString(boolean isDynString) {
        this.isDynString = isDynString;
    }

    /**
     * Get the moduleId
     *
     * @return a int
     */
    public int getModuleId() {    
        return moduleId;
    }

    /**
     * Set the moduleId
     *
     * @param moduleId A int
     */
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Get the newToolItemId
     *
     * @return a int
     */
    public int getNewToolItemId() {    
        return newToolItemId;
    }

    /**
     * Set the newToolItemId
     *
     * @param newToolItemId A int
     */
    public void setNewToolItemId(int newToolItemId) {
        // Stored as given; nothing here ties this to commandId or checks that it is unique.
        this.newToolItemId = newToolItemId;
    }

    /**
     * Get the menuItemName
     *
     * @return a String
     */
    public String getMenuItemName() {    
        return MenuItemName;
    }

    /**
     * Set the menuItemName
     *
     * @param menuItemName A String
     */
    public void setMenuItemName(String menuItemName) {
        // Stored by reference, and null is accepted.
        MenuItemName = menuItemName;
    }

    /**
     * Get the pos
     *
     * @return a int
     */
    public int getPos() {    
        return pos;
    }

    /**
     * Set the pos
     *
     * @param pos A int
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Get the string
     *
     * @return a String
     */
    public String getString() {    
        return string;
    }

    /**
     * Set the string
     *
     * @param string A String
     */
    public void setString(String string) {
        // Kept separately from stringId, and neither is checked against the other or against
        // isDynString.
        this.string = string;
    }

    /**
     * Get the stringId
     *
     * @return a int
     */
    public int getStringId() {    
        return stringId;
    }



    /**
     * Set the stringId
     *
     * @param stringId A int
     */

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }

    /**
     * Get the toolBoxId
     *
     * @return a int
     */
    public int getToolBoxId() {    
        return toolBoxId;
    }

    /**
     * Set the toolBoxId
     *
     * @param toolBoxId A int
     */
    public void setToolBoxId(int toolBoxId) {
        this.toolBoxId = toolBoxId;
    }

    /**
     * Get the toolItemMode
     *
     * @return a int
     */
    public int getToolItemMode() {    
        return toolItemMode;
    }

    /**
     * Set the toolItemMode
     *
     * @param toolItemMode A int
     */
    public void setToolItemMode(int toolItemMode) {
        this.toolItemMode = toolItemMode;
    }

    /**
     * Get the toolTipId
     *
     * @return a int
     */
    public int getToolTipId() {    
        return toolTipId;
    }

    /**
     * Set the toolTipId
     *
     * @param toolTipId A int
     */
    public void setToolTipId(int toolTipId) {
        this.toolTipId = toolTipId;
    }
    
    /**
     * Get the imageId
     *
     * @return a int
     */
    public int getImageId() {    
        return imageId;
    }

    /**
     * Set the imageId
     *
     * @param imageId A int
     */
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }    

    /**
     * Set the imageHLId
     *
     * @param imageHLId A int
     */

    public void setImageHLId(int imageHLId) {
        this.imageHLId = imageHLId;
    }

    /**
     * Get the imageHLId
     *
     * @return an int
     */
    public int getImageHLId() {    
        return imageHLId;
    }    


    /**
     * Sets all the object data in this Menu data object
     */
    public void setObjectData(int commandId,int iconId,boolean isDynString,
	    int moduleId,int newToolItemId,String MenuItemName,int pos,
	    String string,int stringId,int toolBoxId,int toolItemMode,int toolTipId,
	    int imageId,int imageHLId){

	this.commandId = commandId;
	this.iconId = iconId;
	this.isDynString = isDynString;
	this.moduleId = moduleId;
	this.newToolItemId = newToolItemId;
	this.MenuItemName = MenuItemName;
	this.pos = pos;
	this.string = string;
	this.stringId = stringId;
	this.toolBoxId =  toolBoxId;
	this.toolItemMode = toolItemMode;
	this.toolTipId = toolTipId;
	this.imageId =  imageId;
	this.imageHLId = imageHLId;

    }
}
