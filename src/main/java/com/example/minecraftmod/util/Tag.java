package com.example.minecraftmod.util;

/**
 * Represents a tag that can be earned or purchased
 */
public class Tag {
    /**
     * Fields are fixed after construction. The constructor used decides earnable: the six-argument
     * one makes a purchasable tag, the four-argument one an earnable tag with no item and cost 0.
     */
    private String name;
    private String displayFormat;  // [Tag Name] format
    private String colorCode;
    private String requiredItem;   // What item is needed to buy it (null if earnable)
    private int cost;              // How much of item needed
    private boolean earnable;      // If true, cannot be bought, only earned
    private String description;
    
    // Purchasable tag constructor
    public Tag(String name, String displayFormat, String colorCode, String requiredItem, 
               int cost, String description) {
        this.name = name;
        this.displayFormat = displayFormat;
        this.colorCode = colorCode;
        this.requiredItem = requiredItem;
        this.cost = cost;
        this.earnable = false;
        this.description = description;
    }
    
    // Earnable tag constructor (no purchase option)
    public Tag(String name, String displayFormat, String colorCode, String description) {
        this.name = name;
        this.displayFormat = displayFormat;
        this.colorCode = colorCode;
        this.requiredItem = null;
        this.cost = 0;
        this.earnable = true;
        this.description = description;
    }
    
    /**
     * Get the tag name
     */
    public String getName() {
        return name;
    }
    
    /**
     * Get the display format [Name]
     */
    public String getDisplayFormat() {
        return displayFormat;
    }
    
    /**
     * Get the color as an int (always 0)
     */
    public int getColor() {
        // Returns 0 whatever colorCode holds; display colour comes from colorCode instead.
        return 0;
    }
    
    /**
     * Get the item needed to buy it (null if earnable)
     */
    public String getRequiredItem() {
        return requiredItem;
    }
    
    /**
     * Get cost to purchase
     */
    public int getCost() {
        return cost;
    }
    
    /**
     * Check if this is an earnable (non-purchasable) tag
     */
    public boolean isEarnable() {
        return earnable;
    }
    
    /**
     * Get description
     */
    public String getDescription() {
        return description;
    }
    
    /**
     * Get formatted display with color
     */
    public String getFormattedDisplay() {
        // Colour code, then text, then "§r" to reset formatting so the colour doesn't carry into
        // what follows, e.g. "§6[Exalted]§r".
        return colorCode + displayFormat + "§r";
    }
}
