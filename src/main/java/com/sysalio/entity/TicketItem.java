/*
 * Holds one purchasable option of a ticket, linked to its parent through ticketguid, with a name,
 * price, date, sort order and purchase limits. Price and sort order are strings. Only maxbuycount
 * and stock are ints, and both start at 0 until they are set.
 */
package com.sysalio.entity;

/**
 * 单个商品信息
 */
public class TicketItem {
    private String ticketguid;
    private String ticketitemguid;
    private String ticketitemname;
    private String offerprice;
    /**
     * Capitalised unlike its neighbours. The setter's parameter is lowercase, so it assigns
     * through this.
     */
    private String TicketItemDate;
    /**
     * Stays 0 if the data never sets it, so a caller cannot tell an unset limit from a limit of
     * zero.
     */
    private int maxbuycount;
    private String sortorder;

    public String getTicketguid(){
        return ticketguid;
    }
    public void setTicketguid(String ticketguid){
        this.ticketguid = ticketguid;
    }
    public String getTicketitemguid() {
        return ticketitemguid;
    }
    public void setTicketitemguid(String ticketitemguid) {
        this.ticketitemguid = ticketitemguid;
    }
    public String getTicketitemname() {
        return ticketitemname;
    }
    public void setTicketitemname(String ticketitemname) {
        this.ticketitemname = ticketitemname;
    }
    public String getOfferprice() {
        return offerprice;
    }
    public void setOfferprice(String offerprice) {
        this.offerprice = offerprice;
    }
    public String getTicketItemDate() {
        return TicketItemDate;
    }
    public void setTicketItemDate(String ticketItemDate) {
        this.TicketItemDate = ticketItemDate;
    }
    public int getMaxbuycount() {
        return maxbuycount;
    }
    public void setMaxbuycount(int maxbuycount) {
        this.maxbuycount = maxbuycount;
    }
    public String getSortorder() {
        return sortorder;
    }
    public void setSortorder(String sortorder) {
        this.sortorder = sortorder;
    }

    /**
     * Declared after the other accessors but behaves the same. It defaults to 0 when never set.
     */
    private int stock;
    public int getStock() {
        return stock;
    }
    public void setStock(int stock) {
        this.stock = stock;
    }
}
