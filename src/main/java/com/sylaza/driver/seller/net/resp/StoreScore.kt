/*
 * Counts of 1- to 5-star ratings, from which it derives the rating count, the weighted star sum,
 * the average and each level's share.
 */
package com.sylaza.driver.seller.net.resp

class StoreScore {
  /**
   * 1-5 星的数量
   */
  var score1: Int = 0
  var score2: Int = 0
  var score3: Int = 0
  var score4: Int = 0
  var score5: Int = 0


  fun getTotalNum(): Int {
    return score1 + score2 + score3 + score4 + score5
  }

  fun getTotalScore(): Int {
    return score1 + score2 * 2 + score3 * 3 + score4 * 4 + score5 * 5
  }

  /**
   * Example: score1=2 and score5=2 give 12/4 = 3.0; with no ratings it returns 0.0 instead of
   * dividing by zero.
   */
  fun getScore(): Double {
    val totalNum = getTotalNum()
    if (totalNum > 0) {
      // 1.0 * forces floating division; integer division would truncate.
      return 1.0 * getTotalScore() / totalNum;
    }
    return 0.0;
  }


  /**
   * Index 1–5 picks the star level; any other index, or a store with no ratings, gives 0.0.
   */
  fun getPersent(index: Int): Double {
    if (getTotalNum() == 0) return 0.0
    return when (index) {
      1 -> score1 * 1.0 / getTotalNum()
      2 -> score2 * 1.0 / getTotalNum()
      3 -> score3 * 1.0 / getTotalNum()
      4 -> score4 * 1.0 / getTotalNum()
      5 -> score5 * 1.0 / getTotalNum()
      else -> 0.0
    }
  }
}
