/*
 * Plain holder of one purchase the game asks for. ZalraTorManager.pay copies every field into a
 * ChargeData for the order request. It also keeps this object itself to hand to the channel's
 * payment once the server answers.
 */
package com.zalrator.game.model;

/**
 * The game's order: what it sells, to which role, for how much (amount in yuan, coin in game currency).
 */
public class ELPayInfo {
    private String server_id;
    private String server_name;
    /**
     * Becomes ChargeData.cpOrderId, tying the server's order to the game's own order number.
     */
    private String cp_orderid;
    /**
     * A float, copied unchanged into ChargeData.amount; no rounding or check for zero or negative
     * values happens here.
     */
    private float amount;
    private String role_id;
    private String role_name;
    /**
     * Balance and both levels are held as text and passed on unparsed, so no number format is
     * enforced.
     */
    private String role_balance;
    private String role_level;
    private String vip_level;
    private String party_name;
    /**
     * An int, unlike amount; copied as is into ChargeData.coin.
     */
    private int coin;
    private String goods_id;
    private String goods_name;
    /**
     * Also text, not a number, so a quantity like "1" is sent exactly as given.
     */
    private String goods_num;
    private String goods_desc;
    /**
     * Carried through to ChargeData.extra untouched; this class sets no limit on its length or
     * content.
     */
    private String extra;

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getCp_orderid() {
        return cp_orderid;
    }

    public void setCp_orderid(String cp_orderid) {
        this.cp_orderid = cp_orderid;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_balance() {
        return role_balance;
    }

    public void setRole_balance(String role_balance) {
        this.role_balance = role_balance;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
