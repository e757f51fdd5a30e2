/*
 * The lists chain: a province code yields cities, and city, province and bank codes yield
 * branches.
 */
package com.easemob.redpacketsdk.model;

/**
 * Province, city and branch lists for a bank card.
 */
public interface BankCardInfoModel {

    void fetchProvinceList();
    void fetchCityList(String provinceCode);
    void fetchBranchList(String cityCode, String provinceCode, String bankCode);
}
