/*
 * Runs a fixed bit-sliced boolean circuit over the word fields of one shared CipherState,
 * overwriting them in place. The constructor stores the CipherState, and transform performs one
 * long straight-line sequence using only bitwise AND, OR, XOR and complement, so each bit position
 * across the words is an independent lane computed by the same formula. The words already present
 * in the state are the circuit's inputs: some are only read, some are updated once and then mask a
 * following stretch of steps, and many are reused as scratch registers. Because scratch values
 * overwrite fields that later steps still read, the order of the assignments is part of the result
 * and cannot be rearranged freely.
 */
package unnamed;

/**
 * Bit-sliced boolean circuit that updates the words of the shared state in place.
 */
final class StatePermutation implements BlockTransform
{
    /**
     * Assigned only in the constructor, so every call to transform reads and writes the same word
     * fields that the owner of this CipherState sees.
     */
    private CipherState state;

    /**
     * Keeps the reference it is given, so changes made by transform show up for every holder of that
     * CipherState.
     */
    StatePermutation(CipherState cipherState)
    {
        // No copy or null check is made here; with a null argument the object is still built, and
        // the failure appears as a NullPointerException on the first field access inside
        // transform.
        state = cipherState;
    }

    // The byte arrays are not read or written; all work happens on the state words.
    @Override
    public final void transform(byte[] input, byte[] output)
    {
        // The first four steps compute word140 XOR (word164 AND NOT (word83 XOR word81)) and XOR
        // that into word31; word31 is read throughout the next block and again in the word61 and
        // word23 stages, so this update must come before all of them.
        state.word83 ^= state.word81;
        // In Java, ~ binds tighter than &, so this is word164 AND NOT word83, bit by bit. Example
        // on four low bits: word83 = 1010, word164 = 0110; ~word83 gives 0101 there, and 0101 &
        // 0110 is 0100, so only bits set in word164 and clear in word83 survive.
        state.word83 = ~ state.word83 & state.word164;
        state.word83 = state.word140 ^ state.word83;
        state.word31 ^= state.word83;
        // word83's previous value has just been folded into word31, so the field is free to hold
        // word15 OR word31; it keeps that value untouched until the word23 stage XORs word178 into
        // it.
        state.word83 = state.word15 | state.word31;
        // word140 is overwritten only after the word31 update has read its old value; from here it
        // holds word63 OR word31 and is consumed by the word153 and word178 steps a few lines
        // down.
        state.word140 = state.word63 | state.word31;
        // From here to the word145 branch, each new value is built from word31, word63 and word39,
        // with word15 and the incoming word147 and word85 mixed in; these pieces wait until word55
        // and word47 are final and are then combined with them.
        state.word81 = state.word31 & state.word63;
        state.word18 = state.word39 & state.word81;
        state.word155 = state.word63 ^ state.word31;
        state.word153 = ~ state.word155 & state.word39;
        state.word153 = state.word140 ^ state.word153;
        state.word48 = state.word39 & state.word155;
        // x XOR (y AND x) equals x AND NOT y, so word48 is the bits of word63 XOR word31 that are
        // clear in word39. Example: x = 1100, y = 1010 gives y AND x = 1000, and 1100 XOR 1000 =
        // 0100, which is 1100 AND 0101.
        state.word48 = state.word155 ^ state.word48;
        state.word160 = ~ state.word155 & state.word39;
        state.word95 = state.word155 ^ state.word39;
        state.word58 = ~ state.word31 & state.word39;
        state.word178 = state.word39 & state.word31;
        // Reads word140 (still word63 OR word31) one line before word140 is rewritten as word81
        // XOR (word39 AND word31); the two lines cannot swap.
        state.word178 = state.word140 ^ state.word178;
        state.word140 = state.word39 & state.word31;
        state.word140 = state.word81 ^ state.word140;
        // word81 is reassigned only after the previous step consumed its word31 AND word63 value;
        // the new word31 AND word15 is turned into a word7 mask once word7 is final.
        state.word81 = state.word31 & state.word15;
        state.word179 = ~ state.word31 & state.word63;
        state.word180 = ~ state.word179 & state.word39;
        state.word181 = state.word179 | state.word31;
        state.word182 = state.word39 & state.word181;
        state.word182 = state.word179 ^ state.word182;
        // Folds word181 (word179 OR word31) into the incoming word147 before the next line
        // rewrites word181; word147 is then read several times by the word55 stage.
        state.word147 = state.word181 ^ state.word147;
        state.word181 = state.word39 & state.word181;
        state.word181 = state.word155 ^ state.word181;
        // word179 is redefined from its own old value as word39 AND NOT word179, so it must stay
        // after the word180, word181 and word182 steps that still need the first value, word63 AND
        // NOT word31.
        state.word179 = ~ state.word179 & state.word39;
        // word155 is recomputed only after the word63 XOR word31 value has been used by every step
        // above that needs it; the new value, word63 XOR (word39 AND word31), is read once word55
        // arrives.
        state.word155 = state.word39 & state.word31;
        state.word155 = state.word63 ^ state.word155;
        state.word183 = ~ state.word31 & state.word39;
        state.word184 = ~ state.word63 & state.word31;
        // word184 is word31 AND NOT word63, so masking word31 with its complement leaves word31
        // AND word63. Example: word31 = 1100, word63 = 1010 gives word184 = 0100 and this result
        // 1000.
        state.word185 = ~ state.word184 & state.word31;
        state.word180 = state.word185 ^ state.word180;
        // word85 absorbs word31 AND word63 here, is masked by word47 once word47 is final, and is
        // then XORed with a word55 term before it contributes to word86.
        state.word85 = state.word185 ^ state.word85;
        state.word185 = ~ state.word184 & state.word39;
        state.word185 = state.word184 ^ state.word185;
        state.word183 = state.word184 ^ state.word183;
        state.word186 = ~ state.word184 & state.word39;
        state.word186 = state.word31 ^ state.word186;
        // word187 holds word184 XOR word39 until the word55 stage masks and extends it; after the
        // XOR with word56 there, it is kept unchanged as one of the two main inputs of the word22
        // products and the word14 stage.
        state.word187 = state.word184 ^ state.word39;
        // A separate branch starts: word145 absorbs the incoming word24, and two chains derived
        // from it end by updating word37 and word89, which later serve as masks in the word7 and
        // word55 stages.
        state.word145 = state.word24 ^ state.word145;
        state.word188 = state.word145 & state.word149;
        state.word188 = state.word62 ^ state.word188;
        state.word188 = ~ state.word188 & state.word40;
        state.word188 = state.word170 ^ state.word188;
        // word107 keeps the updated value as lasting state, and the same value is XORed into
        // word37 on the next line, fixing word37 for the rest of transform.
        state.word107 = state.word188 ^ state.word107;
        state.word37 = state.word107 ^ state.word37;
        state.word120 = state.word145 ^ state.word120;
        state.word120 = ~ state.word120 & state.word40;
        state.word120 = state.word77 ^ state.word120;
        // word32 is read in its incoming form; it is only reassigned after the word23 stage, so
        // this mask sees the value that was in the state before transform ran.
        state.word120 = ~ state.word32 & state.word120;
        state.word25 = state.word145 ^ state.word25;
        state.word103 = state.word25 ^ state.word103;
        state.word120 = state.word103 ^ state.word120;
        state.word89 = state.word120 ^ state.word89;
        // word0 is masked by the incoming word129 and then read three times, here for word169, in
        // the word19 chain and in the word71 chain, before it is reassigned in the word44 block.
        state.word0 = ~ state.word129 & state.word0;
        state.word169 = state.word0 ^ state.word169;
        state.word109 = state.word169 ^ state.word109;
        state.word109 = ~ state.word109 & state.word75;
        state.word109 = state.word16 ^ state.word109;
        // word42 is fixed here until the word74 result is XORed into it much later; the lines that
        // follow repeatedly AND other words with it or with word26.
        state.word42 = state.word109 ^ state.word42;
        // The old word109 has just been consumed, so the field is reused for word152 XOR word42,
        // which feeds word166 further down.
        state.word109 = state.word152 ^ state.word42;
        // word80 is its own input here: the new value is word42 AND NOT the old word80, and it is
        // read once more when word144 is built.
        state.word80 = ~ state.word80 & state.word42;
        state.word141 = state.word42 & state.word141;
        state.word141 = state.word151 ^ state.word141;
        state.word141 = ~ state.word141 & state.word26;
        state.word151 = ~ state.word34 & state.word42;
        state.word151 = state.word13 ^ state.word151;
        state.word151 = state.word26 & state.word151;
        state.word13 = state.word42 & state.word50;
        state.word13 = state.word59 ^ state.word13;
        state.word144 = state.word42 & state.word144;
        state.word144 = state.word26 & state.word144;
        state.word144 = state.word80 ^ state.word144;
        // word124 is read in its incoming form by this and the following OR and AND-NOT steps; it
        // is replaced by XOR with word183 after the word55 stage, and the uses near the end see
        // that new value.
        state.word144 = state.word124 | state.word144;
        state.word78 = state.word42 & state.word78;
        state.word78 = state.word138 ^ state.word78;
        state.word27 = state.word42 & state.word27;
        state.word27 = ~ state.word27 & state.word26;
        state.word165 = ~ state.word165 & state.word42;
        state.word165 = state.word152 ^ state.word165;
        state.word165 = ~ state.word165 & state.word26;
        state.word165 = state.word78 ^ state.word165;
        state.word165 = state.word124 | state.word165;
        state.word52 = ~ state.word52 & state.word42;
        state.word52 = state.word137 ^ state.word52;
        state.word141 = state.word52 ^ state.word141;
        state.word165 = state.word141 ^ state.word165;
        // word7 gets its single update here; the masks just below split word7 and word37 into
        // their overlap and differences, and word81 becomes word7 AND NOT (word31 AND word15).
        state.word7 = state.word165 ^ state.word7;
        state.word81 = ~ state.word81 & state.word7;
        state.word165 = ~ state.word37 & state.word7;
        state.word141 = state.word37 | state.word7;
        // word141 is word37 OR word7, so this reduces to word7 AND NOT word37, the same value as
        // word165. Example: word37 = 1010, word7 = 0110 gives OR 1110 and both results 0100.
        state.word52 = ~ state.word37 & state.word141;
        state.word137 = state.word7 & state.word37;
        state.word78 = ~ state.word7 & state.word37;
        state.word79 = state.word42 & state.word79;
        state.word79 = state.word106 ^ state.word79;
        state.word151 = state.word79 ^ state.word151;
        state.word151 = state.word124 | state.word151;
        state.word110 = ~ state.word110 & state.word42;
        state.word110 = state.word116 ^ state.word110;
        state.word110 = state.word26 & state.word110;
        state.word110 = state.word13 ^ state.word110;
        state.word151 = state.word110 ^ state.word151;
        // word47 gets its single update here and immediately masks word85; it is used again as a
        // mask throughout the word55 stage.
        state.word47 = state.word151 ^ state.word47;
        state.word85 = ~ state.word85 & state.word47;
        state.word166 = state.word42 & state.word166;
        state.word166 = state.word35 ^ state.word166;
        state.word166 = state.word26 & state.word166;
        state.word166 = state.word109 ^ state.word166;
        state.word142 = ~ state.word142 & state.word42;
        state.word142 = state.word118 ^ state.word142;
        state.word73 = ~ state.word73 & state.word42;
        state.word73 = state.word69 ^ state.word73;
        state.word73 = ~ state.word73 & state.word26;
        state.word73 = state.word142 ^ state.word73;
        state.word73 = ~ state.word124 & state.word73;
        state.word73 = state.word166 ^ state.word73;
        state.word161 = state.word73 ^ state.word161;
        // word161 is not reassigned after the previous line and is read many times in the word117
        // stage; word73 is reused as word161 OR word134 and later mixed into the word14 result.
        state.word73 = state.word161 | state.word134;
        state.word3 = ~ state.word42 & state.word3;
        state.word3 = state.word138 ^ state.word3;
        state.word27 = state.word3 ^ state.word27;
        state.word144 = state.word27 ^ state.word144;
        // word21 is updated here and read once, as a mask input, after word29 is final.
        state.word21 = state.word144 ^ state.word21;
        state.word19 = ~ state.word0 & state.word19;
        state.word19 = ~ state.word19 & state.word117;
        state.word19 = state.word131 ^ state.word19;
        state.word128 = state.word19 ^ state.word128;
        // word38 gets its value here and keeps it until the word173 result is XORed in much later;
        // the long stretch that follows builds dozens of terms as word38 combined with one other
        // word, mostly masked afterwards by word54, word76, word132 or word56.
        state.word38 = state.word128 ^ state.word38;
        // word66 is read in its incoming form here and once more below, then redefined from itself
        // as word38 AND NOT word66.
        state.word128 = ~ state.word66 & state.word38;
        state.word128 = state.word43 ^ state.word128;
        // word19 takes word128 AND NOT word54, and the next line widens word128 to word128 OR
        // word54; the widened word128 is combined again only after word66 is redefined.
        state.word19 = ~ state.word54 & state.word128;
        state.word128 = state.word54 | state.word128;
        state.word131 = state.word157 ^ state.word38;
        state.word144 = ~ state.word54 & state.word131;
        state.word111 = state.word131 ^ state.word111;
        state.word27 = state.word125 ^ state.word38;
        state.word27 = ~ state.word54 & state.word27;
        state.word3 = state.word38 & state.word164;
        state.word3 = state.word43 ^ state.word3;
        // word88 is ORed with word38 in place, then XORed with word17 while word17 still holds its
        // incoming value; word17 is reassigned a few lines later.
        state.word88 = state.word88 | state.word38;
        state.word88 = state.word17 ^ state.word88;
        state.word143 = state.word38 | state.word143;
        state.word143 = state.word104 ^ state.word143;
        state.word143 = state.word132 | state.word143;
        state.word104 = state.word57 ^ state.word38;
        state.word100 = state.word104 ^ state.word100;
        state.word104 = ~ state.word164 & state.word38;
        state.word104 = state.word157 ^ state.word104;
        state.word90 = state.word90 | state.word38;
        state.word90 = state.word96 ^ state.word90;
        state.word17 = state.word68 | state.word38;
        state.word17 = state.word132 | state.word17;
        state.word138 = state.word38 & state.word43;
        state.word166 = ~ state.word54 & state.word138;
        state.word142 = state.word38 & state.word30;
        state.word142 = state.word30 ^ state.word142;
        state.word144 = state.word142 ^ state.word144;
        state.word142 = ~ state.word91 & state.word38;
        state.word142 = state.word43 ^ state.word142;
        state.word19 = state.word142 ^ state.word19;
        state.word19 = state.word76 | state.word19;
        state.word146 = state.word38 & state.word146;
        state.word146 = state.word126 ^ state.word146;
        state.word142 = ~ state.word38 & state.word133;
        state.word142 = state.word92 ^ state.word142;
        state.word142 = ~ state.word132 & state.word142;
        state.word142 = state.word113 ^ state.word142;
        state.word142 = ~ state.word142 & state.word56;
        state.word142 = state.word100 ^ state.word142;
        // word112 gets its single update here and is used later, in the word117 and word115
        // stages, as a mask on several results.
        state.word112 = state.word142 ^ state.word112;
        state.word142 = state.word38 & state.word30;
        state.word142 = ~ state.word54 & state.word142;
        // Written with the negation on the right, this is the same AND-NOT as the other form: the
        // bits of word38 where word30 is clear.
        state.word100 = state.word38 & ~ state.word30;
        state.word100 = state.word43 ^ state.word100;
        state.word100 = state.word100 & ~ state.word54;
        state.word100 = state.word104 ^ state.word100;
        state.word100 = state.word100 & ~ state.word76;
        state.word100 = state.word3 ^ state.word100;
        // word46 is only read in this method, so it acts as the same fixed mask for this result
        // and for the three others that are ORed with or masked by it.
        state.word100 = state.word46 | state.word100;
        state.word3 = state.word38 & state.word126;
        state.word17 = state.word3 ^ state.word17;
        state.word17 = state.word56 & state.word17;
        state.word3 = ~ state.word164 & state.word38;
        state.word3 = state.word139 ^ state.word3;
        state.word104 = state.word54 | state.word3;
        state.word142 = state.word3 ^ state.word142;
        state.word150 = state.word150 | state.word38;
        state.word150 = state.word87 ^ state.word150;
        state.word150 = ~ state.word132 & state.word150;
        state.word150 = state.word88 ^ state.word150;
        state.word88 = state.word38 & state.word164;
        state.word88 = state.word139 ^ state.word88;
        state.word27 = state.word88 ^ state.word27;
        state.word27 = state.word76 | state.word27;
        state.word27 = state.word144 ^ state.word27;
        state.word27 = state.word27 | state.word46;
        state.word144 = state.word38 & state.word157;
        state.word144 = state.word139 ^ state.word144;
        state.word65 = state.word38 & state.word65;
        state.word65 = state.word70 ^ state.word65;
        state.word143 = state.word65 ^ state.word143;
        state.word65 = ~ state.word139 & state.word38;
        state.word65 = state.word157 ^ state.word65;
        state.word148 = state.word65 ^ state.word148;
        state.word166 = state.word65 ^ state.word166;
        state.word166 = state.word166 & ~ state.word76;
        state.word57 = state.word57 | state.word38;
        state.word57 = state.word70 ^ state.word57;
        state.word57 = state.word132 | state.word57;
        state.word57 = state.word90 ^ state.word57;
        state.word57 = state.word56 & state.word57;
        state.word57 = state.word143 ^ state.word57;
        // word51 absorbs the word57 result, after which word57 is immediately reused for (word38
        // AND word30) XOR word91.
        state.word51 = state.word57 ^ state.word51;
        state.word57 = state.word38 & state.word30;
        state.word57 = state.word91 ^ state.word57;
        // word91 is reused after its incoming value was read into word57 on the previous line; the
        // new value is word54 AND NOT word57.
        state.word91 = state.word54 & ~ state.word57;
        state.word91 = state.word65 ^ state.word91;
        state.word91 = state.word91 & ~ state.word76;
        state.word91 = state.word142 ^ state.word91;
        state.word91 = state.word46 | state.word91;
        state.word57 = state.word54 | state.word57;
        state.word57 = state.word138 ^ state.word57;
        state.word57 = state.word76 | state.word57;
        state.word57 = state.word148 ^ state.word57;
        state.word57 = state.word57 & ~ state.word46;
        state.word148 = ~ state.word66 & state.word38;
        state.word148 = state.word54 | state.word148;
        state.word148 = state.word144 ^ state.word148;
        state.word19 = state.word148 ^ state.word19;
        state.word100 = state.word19 ^ state.word100;
        // word9 gets its only update here; together with word134 and word63 it drives a sub-block
        // now and again after word115 is final.
        state.word9 = state.word100 ^ state.word9;
        state.word100 = state.word9 ^ state.word134;
        state.word19 = ~ state.word63 & state.word100;
        // word148 and word138 receive the same value, word134 AND NOT word9: word148 is consumed
        // by word144 and by a word142 step in the word115 stage, while word138 is kept until the
        // word115 stage XORs word115 into it.
        state.word148 = ~ state.word9 & state.word134;
        state.word144 = state.word148 & state.word63;
        state.word138 = ~ state.word9 & state.word134;
        state.word142 = state.word9 & state.word134;
        // word9 XOR (word9 AND word134) is word9 AND NOT word134; for example word9 = 1100,
        // word134 = 1010 gives 1000, and 1100 XOR 1000 = 0100.
        state.word142 = state.word9 ^ state.word142;
        state.word19 = state.word142 ^ state.word19;
        state.word19 = ~ state.word19 & state.word89;
        state.word133 = ~ state.word133 & state.word38;
        state.word133 = state.word126 ^ state.word133;
        state.word133 = state.word132 | state.word133;
        state.word133 = state.word146 ^ state.word133;
        state.word133 = ~ state.word133 & state.word56;
        state.word133 = state.word150 ^ state.word133;
        // word55 gets its only update here; the following block pairs it with the word31, word63
        // and word39 pieces built at the top, masks with word47 and word89, and produces new
        // values for word86, word10 and word124.
        state.word55 = state.word133 ^ state.word55;
        state.word140 = state.word140 & state.word55;
        state.word140 = state.word153 ^ state.word140;
        state.word140 = ~ state.word140 & state.word47;
        state.word179 = state.word55 | state.word179;
        state.word179 = state.word153 ^ state.word179;
        state.word85 = state.word179 ^ state.word85;
        // word58 was word39 AND NOT word31; this step clears the bits where word55 is set before
        // word147 is mixed in.
        state.word58 = state.word58 & ~ state.word55;
        state.word58 = state.word147 ^ state.word58;
        state.word58 = state.word47 & state.word58;
        state.word179 = state.word180 & state.word55;
        state.word179 = state.word160 ^ state.word179;
        state.word140 = state.word179 ^ state.word140;
        state.word140 = ~ state.word140 & state.word89;
        state.word140 = state.word85 ^ state.word140;
        // word86 is updated here and becomes the mask for several results in the word24 stage near
        // the end.
        state.word86 = state.word140 ^ state.word86;
        state.word140 = state.word55 & state.word147;
        state.word140 = state.word63 ^ state.word140;
        state.word187 = ~ state.word187 & state.word55;
        state.word187 = state.word8 ^ state.word187;
        state.word187 = ~ state.word187 & state.word47;
        state.word184 = state.word184 & state.word55;
        state.word184 = state.word182 ^ state.word184;
        state.word184 = ~ state.word184 & state.word47;
        state.word184 = state.word140 ^ state.word184;
        state.word140 = state.word183 & state.word55;
        state.word140 = state.word185 ^ state.word140;
        state.word140 = state.word47 & state.word140;
        state.word185 = state.word55 | state.word63;
        state.word185 = state.word95 ^ state.word185;
        state.word182 = ~ state.word95 & state.word55;
        state.word182 = state.word155 ^ state.word182;
        state.word182 = state.word47 & state.word182;
        state.word182 = state.word185 ^ state.word182;
        state.word186 = ~ state.word55 & state.word186;
        state.word186 = state.word147 ^ state.word186;
        state.word180 = ~ state.word180 & state.word55;
        state.word180 = state.word63 ^ state.word180;
        state.word187 = state.word180 ^ state.word187;
        state.word187 = ~ state.word187 & state.word89;
        state.word187 = state.word182 ^ state.word187;
        // word56 is still its incoming value here; it is overwritten only in the word117 stage.
        state.word187 = state.word187 ^ state.word56;
        state.word178 = ~ state.word178 & state.word55;
        state.word178 = state.word95 ^ state.word178;
        state.word58 = state.word178 ^ state.word58;
        state.word18 = state.word18 & state.word55;
        state.word18 = state.word48 ^ state.word18;
        state.word140 = state.word18 ^ state.word140;
        state.word140 = ~ state.word140 & state.word89;
        state.word140 = state.word184 ^ state.word140;
        // word10 absorbs this result, which frees word140 for reuse just below.
        state.word10 = state.word140 ^ state.word10;
        state.word183 = state.word183 & state.word55;
        state.word183 = state.word181 ^ state.word183;
        state.word183 = ~ state.word183 & state.word47;
        state.word183 = state.word186 ^ state.word183;
        state.word183 = state.word89 & state.word183;
        state.word183 = state.word58 ^ state.word183;
        // word124 changes here, and every use below reads this new value.
        state.word124 = state.word183 ^ state.word124;
        state.word96 = state.word38 & ~ state.word96;
        state.word96 = state.word68 ^ state.word96;
        state.word96 = state.word96 & ~ state.word132;
        state.word68 = state.word38 & ~ state.word30;
        state.word68 = state.word139 ^ state.word68;
        state.word68 = state.word68 & state.word54;
        state.word68 = state.word131 ^ state.word68;
        state.word131 = state.word38 & ~ state.word164;
        state.word131 = state.word125 ^ state.word131;
        state.word104 = state.word131 ^ state.word104;
        state.word166 = state.word104 ^ state.word166;
        state.word57 = state.word166 ^ state.word57;
        // word129 takes its new value here: the mask on word0 earlier used the old value, while
        // the word117 stage below uses this one.
        state.word129 = state.word57 ^ state.word129;
        state.word125 = state.word38 & state.word125;
        state.word125 = state.word30 ^ state.word125;
        state.word125 = state.word54 | state.word125;
        state.word125 = state.word3 ^ state.word125;
        state.word125 = state.word125 & ~ state.word76;
        state.word125 = state.word68 ^ state.word125;
        state.word91 = state.word125 ^ state.word91;
        state.word121 = state.word91 ^ state.word121;
        state.word91 = state.word121 | state.word33;
        state.word125 = ~ state.word121 & state.word154;
        state.word66 = state.word38 & ~ state.word66;
        state.word66 = state.word127 ^ state.word66;
        state.word128 = state.word66 ^ state.word128;
        state.word128 = state.word76 | state.word128;
        state.word128 = state.word111 ^ state.word128;
        state.word27 = state.word128 ^ state.word27;
        // word61 is fixed from here; the next stretch forms its products with word7, word37,
        // word31 and word15, overwriting registers whose earlier values have all been consumed.
        state.word61 = state.word27 ^ state.word61;
        state.word27 = ~ state.word7 & state.word61;
        state.word128 = state.word7 & state.word61;
        state.word128 = state.word37 ^ state.word128;
        state.word111 = state.word137 & state.word61;
        state.word66 = state.word7 & state.word61;
        state.word66 = state.word141 ^ state.word66;
        // word127 is word31 AND NOT word61; word181 below ends up with the same value, computed
        // from word186.
        state.word127 = ~ state.word61 & state.word31;
        state.word68 = ~ state.word15 & state.word61;
        state.word3 = state.word78 & state.word61;
        state.word3 = state.word137 ^ state.word3;
        state.word57 = ~ state.word7 & state.word61;
        state.word57 = state.word137 ^ state.word57;
        state.word166 = ~ state.word37 & state.word61;
        state.word166 = state.word141 ^ state.word166;
        state.word104 = state.word61 ^ state.word52;
        state.word131 = state.word31 | state.word61;
        // word131 is word31 OR word61, so this yields word61 AND NOT word31, the same value
        // word180 has before its word15 mask.
        state.word139 = ~ state.word31 & state.word131;
        state.word183 = state.word15 | state.word131;
        state.word58 = ~ state.word15 & state.word131;
        state.word186 = state.word31 & state.word61;
        state.word181 = ~ state.word186 & state.word31;
        state.word140 = ~ state.word15 & state.word181;
        state.word184 = state.word15 | state.word181;
        state.word18 = state.word141 ^ state.word61;
        state.word48 = state.word7 & state.word61;
        state.word178 = state.word61 ^ state.word31;
        state.word95 = ~ state.word137 & state.word61;
        state.word95 = state.word7 ^ state.word95;
        state.word52 = ~ state.word52 & state.word61;
        state.word52 = state.word37 ^ state.word52;
        state.word182 = state.word78 & state.word61;
        state.word182 = state.word7 ^ state.word182;
        state.word180 = ~ state.word31 & state.word61;
        state.word180 = ~ state.word15 & state.word180;
        state.word147 = state.word165 & state.word61;
        state.word147 = state.word137 ^ state.word147;
        state.word185 = state.word61 & state.word7;
        state.word185 = state.word137 ^ state.word185;
        // word137 is rewritten only after the steps above used it; it now starts the chain that
        // updates word96, word17 and finally word29.
        state.word137 = ~ state.word30 & state.word38;
        state.word137 = state.word113 ^ state.word137;
        state.word96 = state.word137 ^ state.word96;
        state.word17 = state.word96 ^ state.word17;
        // word29 is fixed here; the next block combines it with the word7, word37 and word61
        // products and with masks from word53 and word45, producing new word2, word159, word4 and
        // word22.
        state.word29 = state.word17 ^ state.word29;
        state.word17 = ~ state.word7 & state.word29;
        state.word17 = state.word128 ^ state.word17;
        state.word182 = ~ state.word29 & state.word182;
        state.word182 = state.word18 ^ state.word182;
        state.word18 = ~ state.word29 & state.word111;
        state.word18 = state.word37 ^ state.word18;
        // word53 and word45 are only read in this method, so every AND-NOT or OR with them in this
        // block uses the same incoming masks.
        state.word18 = ~ state.word53 & state.word18;
        state.word147 = ~ state.word29 & state.word147;
        state.word147 = state.word48 ^ state.word147;
        state.word141 = state.word141 | state.word29;
        state.word141 = state.word66 ^ state.word141;
        state.word141 = ~ state.word53 & state.word141;
        state.word66 = ~ state.word29 & state.word185;
        state.word66 = state.word78 ^ state.word66;
        state.word66 = ~ state.word53 & state.word66;
        state.word78 = ~ state.word29 & state.word165;
        state.word78 = state.word185 ^ state.word78;
        state.word78 = ~ state.word53 & state.word78;
        state.word78 = state.word147 ^ state.word78;
        state.word78 = ~ state.word78 & state.word45;
        state.word147 = ~ state.word7 & state.word29;
        state.word147 = state.word165 ^ state.word147;
        state.word165 = ~ state.word29 & state.word3;
        state.word165 = state.word52 ^ state.word165;
        state.word66 = state.word165 ^ state.word66;
        state.word66 = ~ state.word66 & state.word45;
        state.word165 = ~ state.word29 & state.word21;
        state.word52 = state.word29 | state.word104;
        state.word52 = ~ state.word53 & state.word52;
        state.word166 = state.word166 | state.word29;
        state.word166 = state.word57 ^ state.word166;
        state.word166 = state.word53 | state.word166;
        state.word166 = state.word17 ^ state.word166;
        state.word78 = state.word166 ^ state.word78;
        // word2 absorbs this result and word78 is immediately reused for the next chain.
        state.word2 = state.word78 ^ state.word2;
        state.word78 = state.word29 & state.word27;
        state.word78 = ~ state.word53 & state.word78;
        state.word78 = state.word147 ^ state.word78;
        state.word78 = ~ state.word78 & state.word45;
        state.word147 = ~ state.word29 & state.word95;
        state.word147 = state.word128 ^ state.word147;
        state.word52 = state.word147 ^ state.word52;
        state.word66 = state.word52 ^ state.word66;
        // word159 is fixed here and later splits word32 and word76 in the products that follow
        // their updates.
        state.word159 = state.word66 ^ state.word159;
        state.word111 = ~ state.word111 & state.word29;
        state.word111 = state.word95 ^ state.word111;
        state.word18 = state.word111 ^ state.word18;
        state.word104 = ~ state.word104 & state.word29;
        state.word104 = state.word128 ^ state.word104;
        state.word141 = state.word104 ^ state.word141;
        state.word141 = ~ state.word141 & state.word45;
        state.word141 = state.word18 ^ state.word141;
        // word4 is fixed here and is paired with word50 after the word23 stage and with word26 at
        // the very end.
        state.word4 = state.word141 ^ state.word4;
        state.word27 = state.word29 & state.word27;
        state.word27 = state.word3 ^ state.word27;
        state.word27 = state.word53 | state.word27;
        state.word27 = state.word182 ^ state.word27;
        state.word78 = state.word27 ^ state.word78;
        // word22 is fixed here; with word187 it feeds the product set just below and the word14
        // stage.
        state.word22 = state.word78 ^ state.word22;
        // These seven registers hold the OR, XOR and AND-NOT combinations of word187 and word22.
        // Example: word187 = 1100, word22 = 1010 gives OR 1110, XOR 0110, word182 = 0100, word3 =
        // 1110, word141 = 0010, and both word18 and word104 = 1000.
        state.word78 = state.word187 | state.word22;
        state.word27 = state.word187 ^ state.word22;
        state.word182 = state.word187 & ~ state.word22;
        state.word3 = state.word182 | state.word22;
        state.word141 = ~ state.word187 & state.word22;
        state.word18 = ~ state.word141 & state.word22;
        state.word104 = state.word187 & state.word22;
        // word71 absorbs word0 here, the last read of that word0 value before word0 is reassigned
        // in the word44 block.
        state.word71 = state.word0 ^ state.word71;
        state.word114 = state.word71 ^ state.word114;
        state.word114 = ~ state.word114 & state.word117;
        state.word114 = state.word94 ^ state.word114;
        state.word102 = state.word114 ^ state.word102;
        // word44 is updated here and, with word132, word122, word56, word36 and word108, drives
        // the block that ends by updating word23.
        state.word44 = state.word102 ^ state.word44;
        state.word102 = state.word44 & ~ state.word132;
        state.word114 = ~ state.word122 & state.word102;
        // word114 and the new word102 both equal word44 AND NOT word132 AND NOT word122; word114
        // keeps a copy because word102 is XORed with word94 a few lines later.
        state.word102 = ~ state.word122 & state.word102;
        state.word94 = state.word132 | state.word44;
        state.word71 = state.word122 | state.word94;
        state.word71 = state.word94 ^ state.word71;
        state.word82 = state.word71 ^ state.word82;
        state.word82 = state.word36 | state.word82;
        state.word71 = ~ state.word132 & state.word94;
        state.word71 = state.word122 | state.word71;
        state.word102 = state.word94 ^ state.word102;
        state.word102 = ~ state.word102 & state.word56;
        state.word102 = state.word132 ^ state.word102;
        state.word162 = state.word102 ^ state.word162;
        state.word162 = state.word108 | state.word162;
        // word102 is reused again, as word132 AND NOT word44 here and as word44 XOR word132
        // further down; each value is consumed before the next overwrite.
        state.word102 = ~ state.word44 & state.word132;
        state.word99 = state.word102 ^ state.word99;
        state.word99 = state.word56 & state.word99;
        state.word82 = state.word99 ^ state.word82;
        state.word82 = ~ state.word108 & state.word82;
        state.word99 = ~ state.word122 & state.word102;
        state.word99 = ~ state.word56 & state.word99;
        state.word99 = state.word36 | state.word99;
        state.word102 = ~ state.word122 & state.word102;
        state.word102 = state.word94 ^ state.word102;
        state.word101 = state.word102 ^ state.word101;
        state.word101 = state.word36 | state.word101;
        state.word102 = state.word44 ^ state.word132;
        // word0 is free to be reused now that the word71 chain has read it.
        state.word0 = state.word122 | state.word102;
        state.word0 = state.word94 ^ state.word0;
        state.word128 = ~ state.word0 & state.word56;
        state.word114 = state.word102 ^ state.word114;
        state.word114 = state.word56 | state.word114;
        // word111 holds word44 AND word132 and seeds several OR-and-XOR pairs with word122 and
        // word56.
        state.word111 = state.word44 & state.word132;
        state.word72 = state.word111 ^ state.word72;
        state.word72 = state.word36 | state.word72;
        state.word95 = ~ state.word122 & state.word111;
        state.word95 = state.word94 ^ state.word95;
        state.word95 = state.word36 | state.word95;
        state.word66 = state.word122 | state.word111;
        state.word66 = state.word111 ^ state.word66;
        state.word163 = state.word66 ^ state.word163;
        state.word163 = state.word36 | state.word163;
        state.word66 = state.word111 & state.word56;
        state.word52 = state.word122 | state.word111;
        state.word52 = state.word102 ^ state.word52;
        state.word66 = state.word52 ^ state.word66;
        state.word99 = state.word66 ^ state.word99;
        state.word66 = ~ state.word111 & state.word132;
        state.word52 = state.word122 | state.word66;
        state.word52 = ~ state.word52 & state.word56;
        state.word147 = state.word122 | state.word66;
        state.word147 = state.word94 ^ state.word147;
        state.word52 = state.word147 ^ state.word52;
        state.word95 = state.word52 ^ state.word95;
        state.word95 = ~ state.word108 & state.word95;
        state.word71 = state.word66 ^ state.word71;
        state.word156 = state.word71 ^ state.word156;
        state.word72 = state.word156 ^ state.word72;
        state.word162 = state.word72 ^ state.word162;
        // word23 is fixed here; the following block combines it with word61, word131, word186 and
        // word139 from the word61 stage, masks with word15, word7 and word39, and updates word32,
        // word50 and word54.
        state.word23 = state.word162 ^ state.word23;
        state.word162 = state.word139 ^ state.word23;
        state.word72 = state.word15 | state.word162;
        state.word156 = state.word162 & state.word15;
        state.word156 = state.word162 ^ state.word156;
        state.word156 = ~ state.word156 & state.word7;
        state.word162 = ~ state.word186 & state.word23;
        state.word162 = state.word131 ^ state.word162;
        state.word68 = state.word162 ^ state.word68;
        state.word68 = ~ state.word68 & state.word7;
        state.word66 = state.word178 & state.word23;
        state.word66 = state.word131 ^ state.word66;
        state.word66 = state.word15 | state.word66;
        state.word52 = state.word23 & ~ state.word131;
        state.word52 = state.word127 ^ state.word52;
        state.word72 = state.word52 ^ state.word72;
        state.word72 = ~ state.word72 & state.word7;
        state.word52 = state.word23 & state.word61;
        state.word66 = state.word52 ^ state.word66;
        state.word72 = state.word66 ^ state.word72;
        state.word72 = state.word39 & state.word72;
        state.word66 = ~ state.word186 & state.word23;
        state.word66 = state.word127 ^ state.word66;
        state.word180 = state.word66 ^ state.word180;
        state.word68 = state.word180 ^ state.word68;
        state.word68 = state.word39 & state.word68;
        state.word180 = state.word23 & state.word61;
        state.word180 = state.word31 ^ state.word180;
        state.word140 = state.word180 ^ state.word140;
        state.word140 = state.word7 & state.word140;
        state.word180 = ~ state.word131 & state.word23;
        state.word180 = state.word139 ^ state.word180;
        state.word140 = state.word180 ^ state.word140;
        state.word140 = ~ state.word140 & state.word39;
        state.word178 = ~ state.word178 & state.word23;
        state.word178 = state.word186 ^ state.word178;
        state.word58 = state.word178 ^ state.word58;
        state.word178 = state.word23 & state.word131;
        state.word178 = state.word181 ^ state.word178;
        state.word184 = state.word178 ^ state.word184;
        state.word184 = state.word7 & state.word184;
        state.word83 = state.word178 ^ state.word83;
        state.word81 = state.word83 ^ state.word81;
        state.word140 = state.word81 ^ state.word140;
        state.word140 = state.word140 ^ state.word122;
        state.word81 = state.word23 & state.word61;
        state.word81 = state.word61 ^ state.word81;
        state.word81 = state.word81 & state.word15;
        state.word81 = ~ state.word81 & state.word7;
        state.word81 = state.word58 ^ state.word81;
        state.word58 = ~ state.word131 & state.word23;
        state.word58 = state.word131 ^ state.word58;
        state.word183 = state.word58 ^ state.word183;
        state.word183 = state.word7 & state.word183;
        state.word183 = ~ state.word183 & state.word39;
        state.word183 = state.word81 ^ state.word183;
        // word32 gets its only update here, after every earlier read of its incoming value.
        state.word32 = state.word183 ^ state.word32;
        // word183, word81 and word58 receive the same value, word32 AND NOT word159, because each
        // is later combined differently: with word172, with word24 and word94, and with word177.
        state.word183 = ~ state.word159 & state.word32;
        state.word81 = ~ state.word159 & state.word32;
        state.word58 = ~ state.word159 & state.word32;
        state.word131 = state.word159 | state.word32;
        // word32 XOR (word159 OR word32) equals word159 AND NOT word32. Example: word159 = 1100,
        // word32 = 1010 gives OR 1110 and XOR 0100, which is 1100 AND 0101.
        state.word131 = state.word32 ^ state.word131;
        state.word83 = state.word159 | state.word32;
        state.word178 = ~ state.word61 & state.word23;
        state.word178 = state.word139 ^ state.word178;
        state.word139 = state.word178 ^ state.word15;
        state.word184 = state.word139 ^ state.word184;
        state.word68 = state.word184 ^ state.word68;
        // word50 is fixed here; the products below with word4 are reused in the word42 step and
        // again at the end with word26.
        state.word50 = state.word68 ^ state.word50;
        state.word68 = state.word4 | state.word50;
        state.word184 = state.word50 & state.word4;
        state.word139 = state.word50 ^ state.word4;
        state.word181 = ~ state.word50 & state.word4;
        // word181 is word4 AND NOT word50, so this leaves word4 AND word50, equal to word184;
        // likewise word66 two lines down equals word4 OR word50, the same as word68.
        state.word186 = ~ state.word181 & state.word4;
        state.word180 = state.word50 & ~ state.word4;
        state.word66 = state.word4 | state.word180;
        state.word178 = state.word15 | state.word178;
        state.word178 = state.word162 ^ state.word178;
        state.word156 = state.word178 ^ state.word156;
        state.word72 = state.word156 ^ state.word72;
        // word54 gets its new value only here; all of its mask uses in the word38 block saw the
        // incoming value.
        state.word54 = state.word72 ^ state.word54;
        state.word71 = state.word56 | state.word71;
        state.word71 = state.word0 ^ state.word71;
        state.word71 = ~ state.word36 & state.word71;
        state.word111 = state.word56 | state.word111;
        state.word163 = state.word111 ^ state.word163;
        state.word163 = state.word108 | state.word163;
        state.word163 = state.word99 ^ state.word163;
        // word117 takes its new value here, after the two earlier masks that read its incoming
        // value; the long stretch that follows combines it with word134, word11, word161, word41,
        // word129 and word112.
        state.word117 = state.word163 ^ state.word117;
        state.word163 = ~ state.word134 & state.word117;
        state.word99 = ~ state.word11 & state.word163;
        state.word99 = state.word117 ^ state.word99;
        state.word111 = state.word161 | state.word99;
        state.word111 = state.word117 ^ state.word111;
        state.word111 = state.word41 | state.word111;
        // word56 and word0 both take word163 AND NOT word161 at this point; their previous values
        // were consumed, and each is later extended along a different chain.
        state.word56 = state.word163 & ~ state.word161;
        state.word0 = state.word163 & ~ state.word161;
        state.word158 = ~ state.word158 & state.word117;
        state.word158 = state.word1 ^ state.word158;
        state.word1 = state.word129 & state.word158;
        state.word72 = state.word117 | state.word67;
        state.word72 = ~ state.word129 & state.word72;
        state.word72 = state.word158 ^ state.word72;
        state.word158 = ~ state.word117 & state.word134;
        state.word156 = ~ state.word11 & state.word158;
        state.word178 = ~ state.word161 & state.word156;
        state.word156 = state.word161 | state.word156;
        state.word130 = state.word117 | state.word130;
        state.word130 = state.word64 ^ state.word130;
        state.word1 = state.word130 ^ state.word1;
        state.word130 = state.word134 | state.word117;
        state.word162 = state.word11 | state.word130;
        state.word127 = state.word161 | state.word130;
        state.word127 = state.word130 ^ state.word127;
        state.word52 = ~ state.word11 & state.word130;
        state.word52 = state.word134 ^ state.word52;
        state.word0 = state.word52 ^ state.word0;
        state.word0 = state.word41 | state.word0;
        // word52 and word147 repeat the word130 AND NOT word11 term computed a few lines up before
        // word52 was XORed with word134, so each chain starts from the unmodified term.
        state.word52 = ~ state.word11 & state.word130;
        state.word147 = ~ state.word11 & state.word130;
        state.word94 = ~ state.word117 & state.word130;
        state.word166 = state.word11 | state.word94;
        state.word166 = state.word163 ^ state.word166;
        state.word17 = ~ state.word11 & state.word130;
        state.word17 = state.word161 | state.word17;
        state.word168 = state.word117 & state.word168;
        state.word168 = ~ state.word129 & state.word168;
        state.word57 = state.word134 & state.word117;
        state.word185 = ~ state.word11 & state.word57;
        state.word185 = state.word117 ^ state.word185;
        state.word48 = state.word161 | state.word185;
        state.word185 = state.word185 & state.word161;
        state.word185 = state.word117 ^ state.word185;
        state.word185 = state.word41 | state.word185;
        state.word96 = ~ state.word57 & state.word117;
        state.word137 = state.word11 | state.word96;
        state.word137 = state.word130 ^ state.word137;
        state.word156 = state.word137 ^ state.word156;
        state.word111 = state.word156 ^ state.word111;
        state.word147 = state.word96 ^ state.word147;
        state.word73 = state.word147 ^ state.word73;
        state.word73 = ~ state.word41 & state.word73;
        state.word73 = state.word127 ^ state.word73;
        state.word73 = ~ state.word73 & state.word112;
        state.word178 = state.word57 ^ state.word178;
        state.word127 = ~ state.word11 & state.word57;
        state.word127 = state.word158 ^ state.word127;
        state.word158 = state.word11 | state.word117;
        state.word158 = state.word130 ^ state.word158;
        state.word158 = ~ state.word158 & state.word161;
        state.word158 = state.word117 ^ state.word158;
        state.word158 = ~ state.word41 & state.word158;
        state.word6 = ~ state.word117 & state.word6;
        state.word74 = state.word117 & state.word74;
        state.word74 = state.word98 ^ state.word74;
        state.word74 = state.word129 & state.word74;
        state.word74 = state.word176 ^ state.word74;
        state.word74 = state.word161 | state.word74;
        state.word74 = state.word1 ^ state.word74;
        // word42 gets its second and last update here; the steps after it mask the word4 and
        // word50 products with the new value.
        state.word42 = state.word74 ^ state.word42;
        state.word74 = ~ state.word186 & state.word42;
        state.word74 = state.word50 ^ state.word74;
        state.word74 = state.word124 | state.word74;
        state.word1 = ~ state.word180 & state.word42;
        state.word176 = state.word134 ^ state.word117;
        state.word98 = ~ state.word11 & state.word176;
        state.word98 = state.word57 ^ state.word98;
        state.word48 = state.word98 ^ state.word48;
        state.word185 = state.word48 ^ state.word185;
        state.word162 = state.word176 ^ state.word162;
        state.word17 = state.word162 ^ state.word17;
        state.word0 = state.word17 ^ state.word0;
        state.word73 = state.word0 ^ state.word73;
        // word14 is fixed here; the next block builds its products with word187, word22 and the
        // OR, XOR and AND-NOT combinations prepared from those two.
        state.word14 = state.word73 ^ state.word14;
        state.word73 = state.word14 & state.word187;
        state.word73 = state.word187 ^ state.word73;
        state.word0 = state.word78 ^ state.word14;
        state.word17 = state.word14 & state.word187;
        state.word17 = state.word22 ^ state.word17;
        state.word162 = state.word14 & state.word141;
        state.word48 = ~ state.word187 & state.word14;
        state.word48 = state.word187 ^ state.word48;
        state.word98 = state.word22 & state.word14;
        state.word98 = state.word141 ^ state.word98;
        state.word57 = state.word14 & state.word182;
        state.word57 = state.word3 ^ state.word57;
        // Java gives & higher precedence than ^, so this is word104 XOR (word14 AND word3), and
        // the right side reads word3 before the assignment replaces it. Example: word104 = 1000,
        // word14 = 0110, word3 = 1110 gives 0110 and then 1110.
        state.word3 = state.word104 ^ state.word14 & state.word3;
        state.word130 = ~ state.word27 & state.word14;
        state.word130 = state.word141 ^ state.word130;
        state.word147 = ~ state.word187 & state.word14;
        state.word147 = state.word22 ^ state.word147;
        state.word96 = ~ state.word187 & state.word14;
        state.word96 = state.word182 ^ state.word96;
        state.word156 = state.word14 & state.word27;
        state.word156 = state.word27 ^ state.word156;
        state.word137 = ~ state.word78 & state.word14;
        state.word137 = state.word104 ^ state.word137;
        state.word104 = state.word14 & state.word187;
        state.word104 = state.word182 ^ state.word104;
        state.word182 = ~ state.word11 & state.word176;
        state.word182 = state.word163 ^ state.word182;
        state.word56 = state.word182 ^ state.word56;
        state.word56 = ~ state.word41 & state.word56;
        state.word56 = ~ state.word56 & state.word112;
        state.word182 = state.word161 | state.word176;
        state.word182 = state.word99 ^ state.word182;
        state.word182 = ~ state.word41 & state.word182;
        state.word182 = state.word178 ^ state.word182;
        state.word182 = state.word182 & state.word112;
        state.word182 = state.word111 ^ state.word182;
        // word105 absorbs the word182 result, which frees word182 for the next chain.
        state.word105 = state.word182 ^ state.word105;
        state.word52 = state.word176 ^ state.word52;
        state.word52 = state.word161 | state.word52;
        state.word52 = state.word166 ^ state.word52;
        state.word158 = state.word52 ^ state.word158;
        state.word56 = state.word158 ^ state.word56;
        // word36 is updated only here, after every earlier OR and AND-NOT mask that read its
        // incoming value.
        state.word36 = state.word56 ^ state.word36;
        state.word172 = ~ state.word117 & state.word172;
        state.word93 = state.word117 & state.word93;
        state.word93 = state.word129 & state.word93;
        state.word119 = ~ state.word119 & state.word117;
        state.word119 = state.word177 ^ state.word119;
        state.word119 = state.word129 & state.word119;
        state.word119 = state.word6 ^ state.word119;
        state.word119 = state.word161 | state.word119;
        state.word173 = state.word117 & state.word173;
        state.word173 = state.word97 ^ state.word173;
        state.word173 = state.word129 & state.word173;
        state.word173 = state.word172 ^ state.word173;
        state.word173 = state.word161 | state.word173;
        state.word173 = state.word72 ^ state.word173;
        // word38 gets its second update only after every term of the word38 block has been built
        // from its previous value.
        state.word38 = state.word173 ^ state.word38;
        state.word173 = state.word161 | state.word117;
        state.word173 = state.word127 ^ state.word173;
        state.word173 = state.word41 | state.word173;
        state.word174 = ~ state.word174 & state.word117;
        state.word174 = state.word60 ^ state.word174;
        state.word60 = state.word11 | state.word117;
        state.word60 = state.word161 | state.word60;
        state.word60 = state.word94 ^ state.word60;
        state.word173 = state.word60 ^ state.word173;
        state.word173 = ~ state.word173 & state.word112;
        state.word173 = state.word185 ^ state.word173;
        // word76 changes here; its earlier mask uses saw the incoming value, and the products
        // below pair the new value with word32 and word159.
        state.word76 = state.word173 ^ state.word76;
        state.word173 = state.word32 | state.word76;
        // word185 and word173 both become word159 OR word32 OR word76; word173 is then XORed with
        // word76 while word185 keeps the plain OR.
        state.word185 = state.word159 | state.word173;
        state.word173 = state.word159 | state.word173;
        state.word173 = state.word76 ^ state.word173;
        state.word60 = state.word76 ^ state.word32;
        state.word94 = state.word159 | state.word60;
        state.word127 = ~ state.word159 & state.word60;
        state.word72 = state.word60 ^ state.word159;
        state.word172 = ~ state.word76 & state.word32;
        state.word97 = ~ state.word172 & state.word32;
        state.word97 = state.word159 | state.word97;
        state.word97 = state.word172 ^ state.word97;
        state.word183 = state.word172 ^ state.word183;
        state.word127 = state.word172 ^ state.word127;
        state.word6 = state.word76 & state.word32;
        state.word6 = state.word6 ^ state.word159;
        state.word177 = ~ state.word32 & state.word76;
        state.word56 = state.word32 | state.word177;
        state.word94 = state.word56 ^ state.word94;
        state.word56 = ~ state.word159 & state.word56;
        state.word56 = state.word76 ^ state.word56;
        state.word158 = state.word159 | state.word177;
        state.word158 = state.word60 ^ state.word158;
        state.word60 = ~ state.word159 & state.word177;
        state.word58 = state.word177 ^ state.word58;
        state.word171 = ~ state.word171 & state.word117;
        state.word171 = state.word154 ^ state.word171;
        state.word171 = ~ state.word171 & state.word129;
        state.word171 = state.word174 ^ state.word171;
        state.word119 = state.word171 ^ state.word119;
        // word24 is updated here; its incoming value was read only at the start of the word145
        // branch. The steps below pair the new value with the word32, word76 and word159 products
        // and mask with word86.
        state.word24 = state.word119 ^ state.word24;
        state.word173 = ~ state.word24 & state.word173;
        state.word173 = state.word72 ^ state.word173;
        state.word119 = state.word131 & state.word24;
        state.word119 = state.word83 ^ state.word119;
        state.word119 = ~ state.word119 & state.word86;
        state.word56 = state.word24 | state.word56;
        state.word81 = state.word24 & ~ state.word81;
        state.word81 = state.word94 ^ state.word81;
        state.word131 = state.word131 & state.word24;
        state.word131 = state.word185 ^ state.word131;
        state.word119 = state.word131 ^ state.word119;
        state.word131 = ~ state.word24 & state.word172;
        state.word131 = state.word172 ^ state.word131;
        state.word131 = ~ state.word131 & state.word86;
        state.word131 = state.word81 ^ state.word131;
        state.word158 = ~ state.word158 & state.word24;
        state.word158 = state.word72 ^ state.word158;
        state.word83 = state.word24 & ~ state.word83;
        state.word83 = state.word127 ^ state.word83;
        state.word83 = ~ state.word83 & state.word86;
        state.word83 = state.word56 ^ state.word83;
        state.word172 = ~ state.word172 & state.word24;
        state.word172 = state.word76 ^ state.word172;
        state.word172 = ~ state.word172 & state.word86;
        state.word172 = state.word173 ^ state.word172;
        // word97 is rewritten from its own value by XOR with word24 before it is combined with the
        // word86-masked term.
        state.word97 = state.word97 ^ state.word24;
        state.word173 = ~ state.word6 & state.word24;
        state.word173 = state.word76 ^ state.word173;
        state.word173 = state.word173 & state.word86;
        state.word173 = state.word97 ^ state.word173;
        state.word6 = state.word24 | state.word6;
        state.word6 = state.word72 ^ state.word6;
        state.word6 = ~ state.word6 & state.word86;
        state.word72 = state.word32 | state.word24;
        state.word58 = state.word58 & state.word24;
        state.word58 = state.word183 ^ state.word58;
        state.word58 = ~ state.word58 & state.word86;
        state.word58 = state.word158 ^ state.word58;
        state.word158 = ~ state.word32 & state.word24;
        state.word60 = state.word60 & state.word24;
        state.word60 = state.word32 ^ state.word60;
        state.word6 = state.word60 ^ state.word6;
        state.word60 = ~ state.word32 & state.word24;
        state.word175 = state.word117 & state.word175;
        state.word175 = state.word136 ^ state.word175;
        state.word93 = state.word175 ^ state.word93;
        state.word93 = state.word93 & ~ state.word161;
        state.word64 = ~ state.word64 & state.word117;
        state.word64 = state.word167 ^ state.word64;
        state.word168 = state.word64 ^ state.word168;
        state.word93 = state.word168 ^ state.word93;
        // word93 absorbs word44 while word44 still holds its value from the word102 block; word44
        // is reused just after the word115 update.
        state.word93 = state.word93 ^ state.word44;
        // word122 becomes word44 AND NOT word122 only here, after all earlier reads of its
        // incoming value; this starts the chain that updates word115.
        state.word122 = state.word44 & ~ state.word122;
        state.word122 = state.word102 ^ state.word122;
        state.word114 = state.word122 ^ state.word114;
        state.word71 = state.word114 ^ state.word71;
        state.word95 = state.word71 ^ state.word95;
        // word115 is fixed here; the next block combines it with word9, word134 and word63 and
        // masks with word89 and word112, ending with updates to word30, word40, word12 and word26.
        state.word115 = state.word95 ^ state.word115;
        state.word95 = ~ state.word115 & state.word9;
        state.word71 = state.word134 & state.word95;
        state.word114 = state.word115 & state.word9;
        state.word102 = state.word134 & state.word114;
        state.word102 = state.word95 ^ state.word102;
        state.word102 = state.word63 | state.word102;
        state.word95 = state.word9 | state.word115;
        state.word95 = ~ state.word95 & state.word134;
        state.word95 = state.word95 & state.word63;
        state.word95 = state.word100 ^ state.word95;
        state.word100 = ~ state.word9 & state.word115;
        state.word44 = state.word134 & state.word100;
        state.word44 = state.word100 ^ state.word44;
        state.word44 = state.word44 & state.word63;
        state.word71 = state.word100 ^ state.word71;
        state.word168 = state.word63 | state.word71;
        state.word71 = state.word71 & state.word63;
        state.word100 = state.word9 | state.word100;
        state.word64 = state.word134 & state.word100;
        state.word64 = state.word114 ^ state.word64;
        state.word71 = state.word64 ^ state.word71;
        state.word100 = state.word100 ^ state.word134;
        state.word100 = state.word63 & state.word100;
        state.word100 = state.word142 ^ state.word100;
        state.word100 = ~ state.word100 & state.word89;
        state.word142 = ~ state.word63 & state.word115;
        state.word142 = state.word148 ^ state.word142;
        state.word142 = state.word89 & ~ state.word142;
        state.word142 = state.word71 ^ state.word142;
        state.word142 = state.word142 & ~ state.word112;
        state.word71 = state.word115 ^ state.word9;
        state.word144 = state.word71 ^ state.word144;
        state.word144 = state.word89 & state.word144;
        state.word144 = state.word95 ^ state.word144;
        state.word95 = ~ state.word71 & state.word134;
        state.word95 = state.word9 ^ state.word95;
        // word148 and word95 take the same value, word63 OR word95, with word148 computed first
        // while word95 still holds its old value; word95 is then XORed with word64 while word148
        // waits for the word138 XOR.
        state.word148 = state.word63 | state.word95;
        state.word95 = state.word63 | state.word95;
        state.word64 = ~ state.word71 & state.word134;
        state.word64 = state.word115 ^ state.word64;
        state.word95 = state.word64 ^ state.word95;
        state.word95 = ~ state.word95 & state.word89;
        state.word95 = state.word168 ^ state.word95;
        state.word95 = state.word95 & ~ state.word112;
        state.word168 = ~ state.word71 & state.word134;
        state.word168 = state.word63 | state.word168;
        state.word114 = ~ state.word115 & state.word134;
        state.word114 = state.word71 ^ state.word114;
        state.word114 = state.word114 ^ state.word63;
        state.word138 = state.word115 ^ state.word138;
        state.word102 = state.word138 ^ state.word102;
        state.word19 = state.word102 ^ state.word19;
        state.word95 = state.word19 ^ state.word95;
        state.word30 = state.word95 ^ state.word30;
        // word17 is masked with the new word30 right after word30 is updated; this word17 came
        // from the word14 block.
        state.word17 = ~ state.word30 & state.word17;
        state.word95 = state.word89 & state.word138;
        state.word95 = state.word114 ^ state.word95;
        state.word142 = state.word95 ^ state.word142;
        // word40 is fixed here; the products below pair it with word24 and mask with word32, and
        // several registers end up equal. For example word127 is word24 AND NOT (word24 AND NOT
        // word40), which is word24 AND word40.
        state.word40 = state.word142 ^ state.word40;
        state.word142 = state.word40 ^ state.word24;
        state.word95 = state.word32 | state.word40;
        state.word95 = state.word142 ^ state.word95;
        state.word114 = ~ state.word24 & state.word40;
        state.word19 = ~ state.word32 & state.word114;
        state.word102 = ~ state.word32 & state.word114;
        state.word167 = state.word24 | state.word114;
        state.word175 = ~ state.word32 & state.word167;
        state.word136 = ~ state.word32 & state.word167;
        state.word136 = state.word24 ^ state.word136;
        state.word60 = state.word114 ^ state.word60;
        state.word183 = ~ state.word32 & state.word114;
        state.word183 = state.word24 ^ state.word183;
        state.word97 = state.word40 | state.word24;
        state.word72 = state.word97 ^ state.word72;
        state.word97 = ~ state.word32 & state.word40;
        state.word56 = ~ state.word40 & state.word24;
        state.word102 = state.word56 ^ state.word102;
        state.word127 = ~ state.word56 & state.word24;
        state.word175 = state.word127 ^ state.word175;
        state.word81 = state.word32 | state.word127;
        state.word81 = state.word56 ^ state.word81;
        state.word185 = ~ state.word32 & state.word56;
        state.word185 = state.word167 ^ state.word185;
        state.word167 = state.word56 ^ state.word32;
        state.word94 = ~ state.word32 & state.word40;
        state.word94 = state.word40 ^ state.word94;
        state.word171 = state.word40 & state.word24;
        state.word171 = ~ state.word32 & state.word171;
        state.word171 = state.word127 ^ state.word171;
        state.word148 = state.word138 ^ state.word148;
        state.word148 = state.word89 & state.word148;
        state.word168 = state.word138 ^ state.word168;
        state.word148 = state.word168 ^ state.word148;
        state.word148 = state.word148 | state.word112;
        state.word148 = state.word144 ^ state.word148;
        // word12 absorbs the word148 result; word148 is then reused for (word134 AND word115) XOR
        // word71.
        state.word12 = state.word148 ^ state.word12;
        state.word148 = state.word134 & state.word115;
        state.word148 = state.word71 ^ state.word148;
        state.word71 = state.word63 & state.word148;
        state.word71 = state.word138 ^ state.word71;
        state.word100 = state.word71 ^ state.word100;
        state.word148 = ~ state.word148 & state.word63;
        state.word148 = state.word64 ^ state.word148;
        state.word148 = state.word89 & state.word148;
        state.word148 = state.word44 ^ state.word148;
        state.word148 = state.word112 | state.word148;
        state.word148 = state.word100 ^ state.word148;
        // word26 gets its only update here; the rest of transform pairs it with word4, word50,
        // word180, word181, word186 and word139 from the word50 block and masks with word42 and
        // word124.
        state.word26 = state.word148 ^ state.word26;
        state.word148 = state.word26 & state.word4;
        state.word148 = state.word4 ^ state.word148;
        state.word148 = ~ state.word148 & state.word42;
        state.word100 = state.word26 & state.word180;
        state.word100 = state.word4 ^ state.word100;
        state.word44 = ~ state.word100 & state.word42;
        state.word100 = ~ state.word100 & state.word42;
        state.word64 = state.word4 ^ state.word26;
        state.word64 = ~ state.word64 & state.word42;
        state.word71 = state.word26 & state.word139;
        state.word71 = state.word139 ^ state.word71;
        state.word138 = ~ state.word26 & state.word42;
        state.word144 = state.word26 & state.word4;
        state.word144 = state.word186 ^ state.word144;
        state.word144 = ~ state.word144 & state.word42;
        state.word168 = ~ state.word180 & state.word26;
        state.word168 = state.word181 ^ state.word168;
        state.word138 = state.word168 ^ state.word138;
        state.word148 = state.word168 ^ state.word148;
        state.word148 = state.word148 & ~ state.word124;
        state.word168 = ~ state.word4 & state.word26;
        state.word168 = state.word181 ^ state.word168;
        state.word168 = state.word42 & state.word168;
        state.word127 = state.word26 & state.word181;
        state.word127 = state.word181 ^ state.word127;
        state.word174 = state.word26 & ~ state.word181;
        state.word174 = state.word50 ^ state.word174;
        state.word64 = state.word174 ^ state.word64;
        state.word64 = state.word64 & ~ state.word124;
        // word68 was word4 OR word50, so these two steps give word26 AND NOT (word4 OR word50) AND
        // NOT word42 before word124 is ORed in.
        state.word68 = ~ state.word68 & state.word26;
        state.word68 = state.word68 & ~ state.word42;
        state.word68 = state.word124 | state.word68;
        state.word68 = state.word138 ^ state.word68;
        state.word138 = state.word26 & state.word50;
        state.word138 = state.word186 ^ state.word138;
        state.word138 = ~ state.word138 & state.word42;
        state.word174 = state.word26 & state.word4;
        state.word174 = ~ state.word174 & state.word42;
        state.word174 = state.word71 ^ state.word174;
        state.word174 = state.word174 & ~ state.word124;
        state.word177 = ~ state.word181 & state.word26;
        state.word177 = state.word4 ^ state.word177;
        state.word1 = state.word177 ^ state.word1;
        // The last step XORs the word1 chain into word74, which had been set from word50, word42
        // and word124 right after word42's update.
        state.word74 = state.word1 ^ state.word74;
    }
}
