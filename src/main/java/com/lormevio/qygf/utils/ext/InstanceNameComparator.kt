/*
 * Orders phone instances by the display name that each userInstanceName maps to, comparing both
 * names position by position. The character type decides first, then Hanzi by pinyin, letters by
 * character code, and digits by the value of their digit run. Names that never differ return 0.
 */
package com.lormevio.qygf.utils.ext

import com.lormevio.qygf.bean.res.PhoneInstance
import java.text.Collator
import java.util.Locale

class InstanceNameComparator(val displayNames: kotlin.collections.LinkedHashMap<String, String>) :
    kotlin.Comparator<PhoneInstance> {
    override fun compare(p0: PhoneInstance?, p1: PhoneInstance?): Int {
        // A null instance throws here, and getValue below throws when a name has no entry in
        // displayNames.
        val id1 = p0!!.userInstanceName
        val id2 = p1!!.userInstanceName

        val int1: String = displayNames.getValue(id1)
        val int2: String = displayNames.getValue(id2)
        val length1 = int1.length
        val length2 = int2.length
        // The loop runs to the longer length, and the shorter name reads as '0' past its end.
        val length = if (length1 < length2) {
            length2
        } else {
            length1
        }

        for (i in 0..<length) {
            val i1 = int1.getOrElse(i) { '0' }
            val i2 = int2.getOrElse(i) { '0' }
            val charType1 = PhoneInstance.getCharType(i1)
            val charType2 = PhoneInstance.getCharType(i2)
            if (charType1 != charType2) {
                // Operands are swapped, so the name whose character has the higher type sorts
                // first.
                return charType2.compareTo(charType1)
            } else {
                if (PhoneInstance.isHanZi(i1)) {
                    // The Chinese collator orders Hanzi by their pinyin.
                    val comparison = pinyinCollator.compare(i1.toString(), i2.toString())
                    if (comparison != 0) {
                        return comparison
                    }
                } else if (i1.isLetter()) {
                    // Same-type letters compare by UTF-16 code, so 'A' (65) sorts before 'a' (97).
                    val comparison = i1.compareTo(i2)
                    if (comparison != 0) {
                        return comparison
                    }
                } else if (i1.isDigit()) {
                    // 特别处理数字
                    val num1 = Regex("\\d+").find(int1, minOf(i, length1))?.value?.toIntOrNull()
                    val num2 = Regex("\\d+").find(int2, minOf(i, length2))?.value?.toIntOrNull()
                    // Digits compare the digit run starting at this position in each name, e.g.
                    // "a2b10" vs "a2b3" compares 10 with 3. A run beyond Int range, or a padded
                    // position, falls back to plain string comparison.
                    if (num1 != null && num2 != null) {
                        val comparison =
                            num1.compareTo(num2)
                        // An equal run does not skip ahead: the next positions re-read the rest of
                        // the run, e.g. "12" then "2".
                        if (comparison != 0) {
                            return comparison
                        }
                    } else {
                        // 如果无法提取数字，则按字符比较
                        val comparison = int1.compareTo(int2)
                        if (comparison != 0) {
                            return comparison
                        }
                    }
                }
            }
        }

        return 0
    }

    private companion object {
        /**
         * Built once and reused for every Hanzi comparison by all comparator instances.
         */
        val pinyinCollator: Collator = Collator.getInstance(Locale.CHINA)
    }
}
