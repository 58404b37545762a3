/*
 * Carries one product analysis row as four text fields, each read and written through a plain
 * getter and setter. Nothing is parsed, so rate and turnover must be converted by callers before
 * any numeric use.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ProductAnalysisDetailEntity implements Serializable {
  private String maori;
  private String productName;
  private String rate;
  private String turnover;

  public String getMaori() { return maori; }

  public String getProductName() { return productName; }

  public String getRate() { return rate; }

  public String getTurnover() { return turnover; }

  public void setMaori(String maori) { this.maori = maori; }

  public void setProductName(String productName) { this.productName = productName; }

  public void setRate(String rate) { this.rate = rate; }

  public void setTurnover(String turnover) { this.turnover = turnover; }
}
