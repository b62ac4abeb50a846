/*
 * The play report's response, mapped by fastjson; PlayerStat stores rpdid as the device id sent
 * with later reports.
 */
package com.galrator.tv.yst.player.feature.report;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class ReportClickRes {
   @JSONField(
      name = "rpdid"
   )
   private String rpdid;

   public String getRpdid() {
      return this.rpdid;
   }

   public void setRpdid(String rpdid) {
      this.rpdid = rpdid;
   }
}
