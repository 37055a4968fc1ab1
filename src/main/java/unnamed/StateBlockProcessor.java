/*
 * Runs one fixed, branch-free sequence of AND, OR, XOR and AND-NOT steps over the numbered words
 * of a CipherState, reading and overwriting them in place. The constructor only stores the state
 * reference. transform, the BlockTransform entry point, ignores its byte-array arguments, so every
 * input and result passes through that shared object. Many words are scratch slots that are
 * overwritten many times, so each read sees the nearest earlier write, and moving a line changes
 * what later lines compute. Intermediate values are folded into other words by XOR, among them
 * w45, w121, w29, w54, w30, w0 and w105.
 */
package unnamed;

/**
 * The only data it holds is the state reference, so every effect of transform lands in the
 * CipherState passed to the constructor.
 */
final class StateBlockProcessor implements BlockTransform {
    /**
     * Every operand and every destination of transform is a field of this object, so any other
     * holder of the same CipherState sees the words change after each call.
     */
    private CipherState state;

    /**
     * Keeps the given reference rather than a copy, since Java assigns object references. A null
     * argument is not rejected here; the first field access in transform would then throw
     * NullPointerException.
     */
    StateBlockProcessor(CipherState state) {
        this.state = state;
    }
    
    // Mixes the state words with a fixed sequence of bitwise operations; the byte arrays are not used.
    @Override
    public final void transform(byte[] in, byte[] out) {

        // The first group of steps depends on the values the words held when the call began.
        // Calling transform twice therefore applies the sequence twice and does not give the
        // same result as calling it once.
        state.w67 &= (~ state.w34);

        state.w67 ^= state.w139;

        state.w67 |= state.w105;

        state.w67 ^= state.w69;

        state.w64 ^= state.w67;

        state.w45 ^= state.w64;

        // A second chain builds w114 from w2, w94, w34 and w152, hands it to w96, masks it with
        // w10 and folds the result into w43. w34 has not been written yet, so both reads of it so
        // far see the value it had before the call.
        state.w114 |= state.w2;

        state.w114 ^= state.w94;

        state.w114 |= state.w34;

        state.w114 ^= state.w152;

        state.w96 ^= state.w114;

        state.w96 &= state.w10;

        state.w96 ^= state.w141;

        state.w43 ^= state.w96;

        // w116 is folded into w78 and then into w30. Every later read of w30 until its next XOR
        // uses this updated value, and the old content of w78 is dropped when w78 is reused as
        // scratch two steps down.
        state.w78 ^= state.w116;

        state.w30 ^= state.w78;

        // w78 becomes scratch for the bits set in both w30 and w0, for example 1100 & 1010 = 1000.
        // The following steps split w62 and w54 against it.
        state.w78 = (state.w30 & state.w0);

        state.w116 = (state.w62 &  (~ state.w78));

        // This step and the next both compute w62 & w78. w141 keeps its copy only long enough to
        // be turned into w54 & ~(w62 & w78).
        state.w96 = (state.w62 & state.w78);

        state.w141 = (state.w62 & state.w78);

        state.w141 = (state.w54 &  (~ state.w141));

        state.w114 = (state.w54 & state.w78);

        // w152 now holds w0 & ~w78. The expression w62 & ~w152 is then computed four times, into
        // w94, w64, w67 and finally w152 itself. The write back into w152 must stay last, because
        // the three earlier copies read the value set here.
        state.w152 = (state.w0 &  (~ state.w78));

        state.w94 = (state.w62 &  (~ state.w152));

        state.w64 = (state.w62 &  (~ state.w152));

        state.w64 ^= state.w30;

        state.w67 = (state.w62 &  (~ state.w152));

        state.w67 ^= state.w78;

        state.w67 |= state.w54;

        state.w152 = (state.w62 &  (~ state.w152));

        // w69 and w139 are built from w30, w160, w163, w38, w108, w6 and w59. w69 is restarted
        // from scratch after it has been folded into w139, so its first value survives only inside
        // w139.
        state.w69 = state.w30 | state.w160;

        state.w69 ^= state.w163;

        state.w69 ^= state.w38;

        state.w139 = (state.w108 &  (~ state.w30));

        state.w139 &= state.w38;

        state.w139 ^= state.w163;

        state.w139 &= (~ state.w6);

        state.w139 ^= state.w69;

        state.w69 = (state.w160 &  (~ state.w30));

        state.w69 ^= state.w59;

        state.w69 &= state.w38;

        // w97 = w30 | w0. Because w62 & ~w97 and w97 share no bits, the XOR two steps on equals
        // w62 | w97, so w87 ends as w54 & ~(w62 | w30 | w0). Example: w62 = 0011 and w97 = 0101
        // give 0010 ^ 0101 = 0111, which is 0011 | 0101.
        state.w97 = state.w30 | state.w0;

        state.w87 = (state.w62 &  (~ state.w97));

        state.w87 ^= state.w97;

        state.w87 = (state.w54 &  (~ state.w87));

        state.w111 = (state.w62 & state.w97);

        state.w111 ^= state.w30;

        state.w114 ^= state.w111;

        state.w114 |= state.w38;

        state.w111 &= state.w54;

        state.w162 = state.w97 | state.w54;

        // w116 must absorb w97 before w97 is replaced by w116 ^ w54. If the two steps were
        // swapped, w116 would end up equal to w54 in every bit.
        state.w116 ^= state.w97;

        state.w97 = (state.w116 ^ state.w54);

        // w18 = w30 & ~w0 feeds several products. It is then narrowed by w62 and XORed with w30 ^
        // w0, which also becomes the new w97.
        state.w18 = (state.w30 &  (~ state.w0));

        state.w152 ^= state.w18;

        state.w152 &= (~ state.w54);

        state.w152 ^= state.w153;

        state.w130 = state.w18 ^ state.w62;

        state.w111 ^= state.w130;

        state.w130 = (state.w18 &  (~ state.w54));

        state.w130 ^= state.w116;

        state.w130 |= state.w38;

        state.w96 ^= state.w18;

        state.w116 = (state.w62 & state.w18);

        state.w116 ^= state.w78;

        state.w116 = (state.w54 &  (~ state.w116));

        state.w116 ^= state.w96;

        state.w116 &= (~ state.w38);

        state.w116 ^= state.w97;

        state.w18 &= state.w62;

        state.w97 = state.w30 ^ state.w0;

        state.w18 ^= state.w97;

        state.w67 ^= state.w18;

        state.w67 &= (~ state.w38);

        state.w96 = (state.w62 & state.w97);

        state.w96 ^= state.w78;

        state.w99 = (state.w62 &  (~ state.w97));

        state.w99 ^= state.w78;

        // Because (a & ~b) ^ a equals a & b, w78 becomes w60 & w30 after the next step. With w60 =
        // 1100 and w30 = 1010, 0100 ^ 1100 = 1000. The value is then masked with w38, w6 and w14
        // around two XORs with w30.
        state.w78 = (state.w60 &  (~ state.w30));

        state.w78 ^= state.w60;

        state.w78 &= state.w38;

        state.w78 ^= state.w30;

        state.w78 &= (~ state.w6);

        state.w78 ^= state.w30;

        state.w78 = (state.w14 &  (~ state.w78));

        // w147 = w0 & ~w30 is combined with w62 three separate times instead of being stored once.
        // Each copy then goes its own way.
        state.w147 = state.w0 &  (~ state.w30);

        state.w144 = (state.w62 & state.w147);

        // w66 must read w144 before the step below narrows w144 to w54 & w144.
        state.w66 = (state.w54 &  (~ state.w144));

        state.w66 ^= state.w64;

        state.w66 |= state.w38;

        state.w66 ^= state.w111;

        state.w144 = (state.w54 & state.w144);

        state.w144 ^= state.w99;

        state.w99 = (state.w62 & state.w147);

        state.w99 ^= state.w97;

        state.w141 ^= state.w99;

        state.w141 |= state.w38;

        // With the next step this gives (w62 & w147) ^ w147, which equals w147 & ~w62. For w147 =
        // 0110 and w62 = 0011, 0010 ^ 0110 = 0100.
        state.w99 = (state.w62 & state.w147);

        state.w99 ^= state.w147;

        state.w99 = (state.w54 & state.w99);

        state.w99 ^= state.w18;

        state.w130 ^= state.w99;

        state.w130 &= state.w46;

        state.w130 ^= state.w66;

        // w121 is updated here, and the next three steps use the new value. w130 is read here and
        // overwritten right after, so its reassignment as w121 | w157 cannot move above this line.
        state.w121 ^= state.w130;

        state.w161 |= state.w121;

        state.w76 &=  (~ state.w121);

        state.w130 = state.w121 | state.w157;

        state.w66 = (state.w54 & state.w147);

        state.w66 ^= state.w153;

        state.w66 &= (~ state.w38);

        state.w66 ^= state.w144;

        state.w66 = (state.w46 &  (~ state.w66));

        state.w66 ^= state.w116;

        state.w9 ^= state.w66;

        // w66 is reused as w9 & w134 once w9 has absorbed the previous w66. The next two steps
        // store the same w66 & ~w115 in w116 and w144, which later receive different XORs.
        state.w66 = (state.w9 & state.w134);

        state.w116 = (state.w66 &  (~ state.w115));

        state.w144 = (state.w66 &  (~ state.w115));

        state.w137 ^= state.w66;

        state.w66 = (state.w9 &  (~ state.w134));

        // With the next step this is w66 ^ (w66 & ~w115), which equals w66 & w115. For w66 = 1100
        // and w115 = 1010, 0100 ^ 1100 = 1000.
        state.w153 = (state.w66 &  (~ state.w115));

        state.w153 = state.w66 ^ state.w153;

        state.w99 = state.w66 ^ state.w115;

        state.w18 = (state.w89 &  (~ state.w99));

        state.w97 = (state.w89 & state.w99);

        state.w97 ^= state.w137;

        state.w66 &= state.w89;

        state.w66 ^= state.w153;

        // w153 is reused as w134 ^ w9 after its previous value has been folded into w66. The masks
        // below read the new value.
        state.w153 = state.w134 ^ state.w9;

        state.w137 = (state.w153 &  (~ state.w89));

        state.w151 ^= state.w153;

        state.w111 = (state.w89 & state.w151);

        state.w64 = (state.w89 &  (~ state.w151));

        state.w64 ^= state.w9;

        state.w74 = state.w134 | state.w9;

        // (w134 | w9) & ~w9 reduces to w134 & ~w9. The same mask is later computed directly into
        // w151.
        state.w124 = (state.w74 &  (~ state.w9));

        state.w143 = state.w89 | state.w124;

        state.w143 ^= state.w99;

        // w164 picks up w124, and w124 is then rebuilt from the updated w164 and w89. The order of
        // these steps fixes which value each one reads.
        state.w164 ^= state.w124;

        state.w124 = (state.w164 & state.w89);

        state.w124 ^= state.w9;

        state.w164 &= state.w89;

        state.w116 ^= state.w74;

        state.w164 ^= state.w116;

        state.w86 ^= state.w74;

        state.w86 = (state.w86 &  (~ state.w89));

        state.w116 = (state.w9 &  (~ state.w115));

        state.w116 ^= state.w134;

        state.w116 = (state.w116 &  (~ state.w89));

        state.w116 ^= state.w151;

        state.w151 = (state.w134 &  (~ state.w9));

        state.w144 ^= state.w151;

        state.w18 ^= state.w144;

        state.w144 = (state.w151 &  (~ state.w115));

        state.w144 ^= state.w74;

        state.w111 ^= state.w144;

        state.w137 ^= state.w144;

        state.w151 = (state.w151 &  (~ state.w115));

        state.w151 ^= state.w9;

        state.w158 ^= state.w151;

        state.w151 = state.w9 ^ state.w115;

        state.w151 = state.w89 | state.w151;

        state.w151 ^= state.w153;

        // w94 still holds the w62 & ~w152 taken earlier. Here it takes w147, is masked by w54 and
        // joins w67.
        state.w94 ^= state.w147;

        state.w94 = (state.w54 & state.w94);

        state.w94 ^= state.w96;

        state.w67 ^= state.w94;

        // w94 is then reused, built from w126 and w30. w126 is read here before it is reassigned
        // to w60 & ~w30 a few steps down.
        state.w94 = state.w126 ^ state.w30;

        state.w94 &= (~ state.w38);

        state.w94 ^= state.w126;

        state.w94 = state.w6 | state.w94;

        state.w126 = (state.w60 &  (~ state.w30));

        state.w65 ^= state.w126;

        state.w65 = state.w6 | state.w65;

        // w96 is rebuilt here, finishing with the XOR of w33. Many of the following steps, down to
        // the w86 step, use it as a mask, so all of those reads must stay after this value is
        // complete.
        state.w96 = (state.w126 & state.w38);

        state.w96 ^= state.w163;

        state.w96 = state.w6 | state.w96;

        state.w96 ^= state.w126;

        state.w96 = (state.w14 & state.w96);

        state.w96 ^= state.w139;

        state.w96 ^= state.w33;

        state.w164 = (state.w164 &  (~ state.w96));

        state.w164 ^= state.w137;

        // w139 reads w96 & ~w41 from w137 before w137 is XORed with w57 and folded into w13.
        state.w137 = (state.w96 &  (~ state.w41));

        state.w139 = (state.w57 & state.w137);

        state.w137 ^= state.w57;

        state.w13 ^= state.w137;

        state.w158 |= state.w96;

        // w137 = w41 | w96 splits w57 in two: w163 gets the bits inside w137 and w147 the bits
        // outside. For w57 = 1110 and w137 = 1010, w163 = 1010 and w147 = 0100, which together
        // rebuild w57. w126 starts with the same value as w147.
        state.w137 = state.w41 | state.w96;

        state.w126 = (state.w57 &  (~ state.w137));

        state.w126 ^= state.w96;

        state.w126 &= state.w3;

        state.w163 = (state.w57 & state.w137);

        state.w147 = (state.w57 &  (~ state.w137));

        state.w153 = (state.w3 &  (~ state.w147));

        // w128 is read before the next step replaces it with w137 & ~w96, so this XOR uses the
        // value w128 had when the call began.
        state.w153 ^= state.w128;

        state.w128 = (state.w137 &  (~ state.w96));

        state.w144 = state.w137 ^ state.w57;

        state.w74 = state.w3 | state.w144;

        // w131 has not been written before this point, so this reads its value from before the
        // call. It is replaced by w96 & w41 right after being folded into w126.
        state.w131 = state.w137 ^ state.w131;

        state.w126 ^= state.w131;

        state.w131 = (state.w96 & state.w41);

        state.w99 = state.w3 | state.w131;

        state.w100 = state.w131 ^ state.w57;

        state.w100 ^= state.w3;

        state.w138 = (state.w96 &  (~ state.w131));

        state.w139 ^= state.w138;

        state.w72 = state.w138 ^ state.w72;

        state.w72 = state.w3 | state.w72;

        state.w72 ^= state.w57;

        state.w150 ^= state.w138;

        state.w138 = (state.w3 &  (~ state.w150));

        // w106 = w41 ^ w96 is read twice as w57 & w106, into w155 and w150, before it is replaced
        // by w57 & ~w106.
        state.w106 = state.w41 ^ state.w96;

        state.w163 ^= state.w106;

        state.w163 = state.w3 | state.w163;

        state.w155 = (state.w57 & state.w106);

        state.w155 ^= state.w131;

        state.w155 &= (~ state.w3);

        state.w155 ^= state.w150;

        state.w150 = (state.w57 & state.w106);

        state.w150 ^= state.w128;

        state.w150 = (state.w3 &  (~ state.w150));

        state.w106 = (state.w57 &  (~ state.w106));

        state.w106 ^= state.w137;

        state.w106 |= state.w3;

        state.w106 ^= state.w147;

        // w79 takes w96 and is then folded into both w163 and w127.
        state.w79 ^= state.w96;

        state.w163 ^= state.w79;

        state.w127 ^= state.w79;

        state.w124 = (state.w96 | state.w124);

        state.w124 ^= state.w66;

        state.w66 = (state.w3 &  (~ state.w96));

        state.w66 ^= state.w139;

        state.w18 = (state.w18 &  (~ state.w96));

        state.w18 ^= state.w97;

        state.w64 = (state.w64 &  (~ state.w96));

        state.w64 ^= state.w151;

        // w57 & ~w96 and w96 share no bits, so the XOR makes w151 equal to w57 | w96. For example
        // 0110 and 0011 give 0100 ^ 0011 = 0111.
        state.w151 = (state.w57 &  (~ state.w96));

        state.w151 ^= state.w96;

        state.w150 ^= state.w151;

        state.w151 = state.w3 | state.w151;

        state.w111 = (state.w111 &  (~ state.w96));

        state.w111 ^= state.w116;

        state.w86 |= state.w96;

        state.w86 ^= state.w143;

        // w143 is built twice in a row. First it is built from w75 and w59 and feeds w59 and w71;
        // then it is built from w108 and w160. w75 is rewritten only after both reads of its old
        // value.
        state.w143 = state.w75 & (~ state.w30);

        state.w143 ^= state.w59;

        state.w59 = (state.w143 & state.w38);

        state.w71 ^= state.w143;

        state.w143 = ((~ state.w30) & state.w108);

        state.w143 ^= state.w160;

        state.w59 ^= state.w143;

        state.w59 |= state.w6;

        state.w75 = (state.w75 &  (~ state.w30));

        state.w75 ^= state.w108;

        state.w75 &= state.w38;

        // w160 is replaced by w30 ^ w62 only after the step above has read its old value.
        state.w160 = state.w30 ^ state.w62;

        state.w162 ^= state.w160;

        state.w141 ^= state.w162;

        state.w87 ^= state.w160;

        state.w114 ^= state.w87;

        state.w114 = (state.w46 &  (~ state.w114));

        state.w114 ^= state.w67;

        state.w11 ^= state.w114;

        // w30 | w60 is recomputed here and again for w75 later on, instead of being kept. Neither
        // w30 nor w60 is written in between, so the copies agree.
        state.w114 = state.w30 | state.w60;

        state.w114 ^= state.w92;

        state.w69 ^= state.w114;

        state.w75 ^= state.w114;

        state.w59 ^= state.w75;

        state.w75 = state.w30 | state.w60;

        state.w75 ^= state.w22;

        state.w75 &= (~ state.w38);

        state.w75 = state.w6 | state.w75;

        state.w75 ^= state.w69;

        state.w75 = (state.w14 &  (~ state.w75));

        state.w69 = state.w30 | state.w108;

        state.w69 &= state.w38;

        state.w69 = state.w143 ^ state.w69;

        state.w94 ^= state.w69;

        state.w78 ^= state.w94;

        // w29 takes the result of the w69, w94 and w78 chain. From here on, every read of w29 sees
        // this new value, starting with w78 = w45 ^ w29.
        state.w29 ^= state.w78;

        state.w78 = state.w45 ^ state.w29;

        state.w95 |= state.w29;

        state.w95 ^= state.w73;

        // w73 and the new w95 split w95 against w121. w73 keeps bits only in w95, w95 keeps bits
        // only in w121, and their union is w95 ^ w121. For w95 = 1100 and w121 = 1010, w73 = 0100
        // and w95 = 0010. w73 must be taken first, because the next step overwrites w95.
        state.w73 = (state.w95 &  (~ state.w121));

        state.w95 = (state.w121 &  (~ state.w95));

        state.w113 &=  (~ state.w29);

        state.w113 ^= state.w110;

        state.w73 ^= state.w113;

        // This is the first write to w34; both of its reads near the top saw the value it had
        // before the call.
        state.w34 ^= state.w73;

        state.w95 ^= state.w113;

        state.w149 ^= state.w95;

        state.w145 &=  (~ state.w29);

        state.w145 ^= state.w85;

        // This is the same split as for w95 above, this time of w145 against w121 into w85 and
        // w145.
        state.w85 = (state.w145 &  (~ state.w121));

        state.w145 = (state.w121 &  (~ state.w145));

        state.w95 = (state.w45 &  (~ state.w29));

        state.w113 = (state.w95 &  (~ state.w37));

        state.w73 = (state.w95 &  (~ state.w37));

        // w110 = w45 & w29, so w94 = w29 & ~w110 reduces to w29 & ~w45, the value w145 receives a
        // few steps on. Likewise (w29 | w45) & ~w29 for w143 reduces to w45 & ~w29, which matches
        // w95 above.
        state.w110 = state.w45 & state.w29;

        state.w94 = (state.w29 &  (~ state.w110));

        state.w69 = state.w37 | state.w94;

        state.w143 = state.w29 | state.w45;

        state.w143 &=  (~ state.w29);

        state.w107 |= state.w29;

        state.w107 ^= state.w120;

        state.w85 ^= state.w107;

        // w62 takes the w107 chain result here. Every read of w62 in the method comes before this
        // write.
        state.w62 ^= state.w85;

        state.w145 ^= state.w107;

        state.w52 ^= state.w145;

        state.w145 = (state.w29 &  (~ state.w45));

        state.w122 ^= state.w30;

        state.w68 ^= state.w122;

        state.w68 &= (~ state.w38);

        state.w68 ^= state.w152;

        state.w68 = state.w46 & state.w68;

        state.w68 ^= state.w141;

        state.w61 ^= state.w68;

        // w15, w61, w31 and w23 are now combined into many overlapping products. w15 & ~w61 is
        // stored separately in w141, w152, w162, w140 and w139, and w15 & w61 in w122, w160 and
        // w107, because each copy is then changed differently.
        state.w68 = state.w31 | state.w61;

        state.w141 = (state.w15 &  (~ state.w61));

        state.w152 = (state.w15 &  (~ state.w61));

        state.w122 = state.w15 & state.w61;

        state.w122 = (state.w31 &  (~ state.w122));

        state.w133 ^= state.w61;

        state.w107 = (state.w61 &  (~ state.w23));

        state.w85 = (state.w15 & state.w107);

        state.w120 = (state.w61 &  (~ state.w107));

        state.w114 = (state.w31 &  (~ state.w120));

        state.w92 = (state.w15 &  (~ state.w107));

        state.w92 ^= state.w107;

        state.w67 = state.w61 & state.w23;

        state.w87 = state.w67 ^ state.w15;

        state.w68 ^= state.w87;

        state.w87 = state.w87 & state.w31;

        state.w160 = state.w15 & state.w61;

        state.w162 = (state.w15 &  (~ state.w61));

        state.w162 = state.w162 & state.w31;

        state.w162 ^= state.w140;

        state.w162 = (state.w7 &  (~ state.w162));

        state.w140 = (state.w15 &  (~ state.w61));

        state.w140 ^= state.w107;

        // w107 is rebuilt as (w15 & w61) ^ (w61 & w23), with w67 still holding w61 & w23. w67 is
        // overwritten only after this read.
        state.w107 = state.w15 & state.w61;

        state.w107 ^= state.w67;

        state.w116 = state.w107 & state.w31;

        state.w97 = (state.w107 &  (~ state.w31));

        state.w97 ^= state.w107;

        state.w97 = state.w7 & state.w97;

        state.w97 = state.w39 | state.w97;

        state.w107 = state.w15 & state.w61;

        state.w139 = (state.w15 &  (~ state.w61));

        state.w139 ^= state.w67;

        state.w139 &= state.w31;

        state.w139 ^= state.w133;

        state.w139 = state.w7 & state.w139;

        // w133 = w23 ^ w61 is read by the next several steps and only then replaced by w23 & ~w61.
        // Those reads would change if the replacement moved up.
        state.w133 = state.w23 ^ state.w61;

        state.w107 ^= state.w133;

        state.w107 = (state.w107 &  (~ state.w31));

        state.w107 ^= state.w140;

        state.w67 = (state.w15 &  (~ state.w133));

        state.w67 &= state.w31;

        state.w141 ^= state.w133;

        state.w116 ^= state.w141;

        state.w116 = state.w7 & state.w116;

        state.w116 ^= state.w68;

        state.w87 ^= state.w133;

        state.w136 ^= state.w87;

        state.w87 = (state.w61 &  (~ state.w110));

        state.w133 = (state.w23 &  (~ state.w61));

        state.w68 = (state.w31 &  (~ state.w133));

        state.w68 ^= state.w140;

        state.w68 = state.w7 & state.w68;

        state.w152 ^= state.w133;

        state.w140 = (state.w31 &  (~ state.w152));

        state.w140 ^= state.w120;

        state.w68 ^= state.w140;

        state.w68 &= (~ state.w39);

        state.w68 ^= state.w116;

        // w50 takes the result of the w68 chain. It is read later as a mask for the w4 and w26
        // products.
        state.w50 ^= state.w68;

        state.w152 = (state.w31 &  (~ state.w152));

        state.w152 ^= state.w92;

        state.w162 ^= state.w152;

        state.w152 = state.w133 | state.w61;

        state.w160 ^= state.w152;

        state.w122 ^= state.w160;

        state.w122 = state.w7 & state.w122;

        state.w122 ^= state.w114;

        state.w122 = state.w122 | state.w39;

        state.w122 ^= state.w136;

        state.w122 ^= state.w28;

        state.w85 ^= state.w152;

        state.w67 ^= state.w85;

        state.w139 ^= state.w67;

        state.w139 = (state.w139 &  (~ state.w39));

        state.w139 ^= state.w162;

        // w54 is updated here. Its many earlier reads used the prior value; later reads, such as
        // the w0 products, see this one.
        state.w54 = (state.w139 ^ state.w54);

        // (w15 & w133) ^ w133 equals w133 & ~w15. For w133 = 0110 and w15 = 0011, 0010 ^ 0110 =
        // 0100.
        state.w139 = (state.w15 & state.w133);

        state.w139 ^= state.w133;

        state.w139 = (state.w7 &  (~ state.w139));

        state.w139 ^= state.w107;

        state.w97 ^= state.w139;

        state.w32 ^= state.w97;

        state.w108 = (state.w108 &  (~ state.w30));

        state.w108 = (state.w60 ^ state.w108);

        state.w108 &= state.w38;

        state.w108 = state.w6 | state.w108;

        state.w108 ^= state.w71;

        state.w75 ^= state.w108;

        // w55 is updated from the w75 chain, and the masks of w48 and w91 that follow use the new
        // value.
        state.w55 ^= state.w75;

        state.w48 &= (~ state.w55);

        state.w91 = (state.w55 &  (~ state.w91));

        state.w75 = state.w30 | state.w60;

        state.w75 = (state.w38 &  (~ state.w75));

        state.w65 ^= state.w75;

        state.w65 = (state.w14 & state.w65);

        state.w65 = state.w59 ^ state.w65;

        state.w51 ^= state.w65;

        state.w142 ^= state.w51;

        state.w65 = state.w5 | state.w51;

        state.w59 = state.w27 | state.w65;

        state.w59 = state.w121 | state.w59;

        state.w65 = state.w27 | state.w65;

        // w75 = w51 & ~w5, so w139 = w51 & ~w75 further down reduces to w51 & w5. For w51 = 1100
        // and w5 = 1010, w75 = 0100 and w139 = 1000.
        state.w75 = (state.w51 &  (~ state.w5));

        state.w108 = (state.w75 &  (~ state.w27));

        state.w71 = (state.w75 &  (~ state.w121));

        state.w97 = state.w75 ^ state.w27;

        state.w97 ^= state.w121;

        state.w139 = (state.w51 &  (~ state.w75));

        state.w107 = state.w121 | state.w139;

        state.w107 ^= state.w51;

        state.w133 = state.w139 ^ state.w27;

        state.w133 = (state.w133 &  (~ state.w121));

        state.w133 ^= state.w157;

        state.w65 ^= state.w139;

        state.w65 = (state.w65 &  (~ state.w121));

        state.w65 = state.w51 ^ state.w65;

        state.w139 = (state.w75 &  (~ state.w27));

        state.w157 = state.w27 | state.w75;

        state.w76 = state.w157 ^ state.w76;

        state.w157 = (state.w51 &  (~ state.w27));

        state.w162 = state.w51 & state.w5;

        state.w67 = state.w5 ^ state.w51;

        state.w85 = (state.w67 &  (~ state.w27));

        state.w85 = state.w162 ^ state.w85;

        state.w161 ^= state.w85;

        state.w85 = (state.w67 &  (~ state.w27));

        state.w85 ^= state.w75;

        state.w157 ^= state.w67;

        state.w157 = state.w121 | state.w157;

        // w75 is reused as w5 & ~w51 only after w85 has read the old w51 & ~w5. Its OR with w51 a
        // few steps down therefore equals w5 | w51.
        state.w75 = (state.w5 &  (~ state.w51));

        state.w162 = state.w27 | state.w75;

        state.w162 ^= state.w67;

        state.w157 ^= state.w162;

        state.w162 = state.w27 | state.w75;

        state.w162 ^= state.w5;

        state.w152 = state.w121 | state.w162;

        state.w71 = state.w162 ^ state.w71;

        state.w162 = state.w75 | state.w51;

        // w162 & ~w27 is computed three times into w136, and each copy is used up before the next
        // overwrite. w130 and w59 get the first, w152 the second, and the third is widened by
        // w121.
        state.w136 = (state.w162 &  (~ state.w27));

        state.w130 ^= state.w136;

        state.w59 ^= state.w136;

        state.w136 = (state.w162 &  (~ state.w27));

        state.w136 = state.w51 ^ state.w136;

        state.w152 ^= state.w136;

        state.w136 = (state.w162 &  (~ state.w27));

        state.w136 = state.w67 ^ state.w136;

        state.w136 = state.w121 | state.w136;

        state.w139 = state.w162 ^ state.w139;

        state.w136 ^= state.w139;

        state.w139 = (state.w75 &  (~ state.w27));

        state.w139 = state.w67 ^ state.w139;

        state.w139 = state.w121 | state.w139;

        state.w139 ^= state.w142;

        // w108 still holds the w75 & ~w27 taken while w75 was w51 & ~w5, but w75 is now w5 & ~w51.
        // This XOR therefore combines two different w75 values.
        state.w108 = state.w75 ^ state.w108;

        state.w108 = state.w108 ^ state.w121;

        // Every word read in this chain, up to the XOR into w12, still holds its value from before
        // the call. These results therefore do not depend on any earlier step of the method.
        state.w1 = (state.w17 &  (~ state.w1));

        state.w25 = (state.w1 &  (~ state.w25));

        state.w25 = (state.w33 &  (~ state.w25));

        state.w80 ^= state.w25;

        state.w80 |= state.w63;

        state.w80 ^= state.w103;

        state.w12 ^= state.w80;

        state.w80 = (state.w12 &  (~ state.w101));

        state.w80 = (state.w80 &  (~ state.w36));

        state.w103 = state.w12 & state.w4;

        state.w103 ^= state.w20;

        state.w25 = state.w4 ^ state.w12;

        // (w12 & ~w112) ^ w112 equals w12 | w112 because the two parts share no bits. After the OR
        // with w36, w33 is w12 | w112 | w36.
        state.w33 = (state.w12 &  (~ state.w112));

        state.w33 ^= state.w112;

        state.w33 |= state.w36;

        state.w1 = state.w12 & state.w4;

        state.w1 ^= state.w70;

        // w70 and w17 share the prefix ((w12 & ~w146) ^ w112) | w36. w17 branches off before w70
        // takes in w1 and w28.
        state.w70 = (state.w12 &  (~ state.w146));

        state.w70 ^= state.w112;

        state.w17 = state.w70 | state.w36;

        state.w17 ^= state.w25;

        state.w70 |= state.w36;

        state.w70 ^= state.w1;

        state.w70 |= state.w28;

        state.w1 = (state.w12 &  (~ state.w20));

        state.w1 = state.w98 ^ state.w1;

        state.w33 ^= state.w1;

        state.w104 = (state.w12 & state.w104);

        state.w104 |= state.w36;

        state.w1 = (state.w12 &  (~ state.w4));

        state.w1 = state.w146 ^ state.w1;

        state.w104 ^= state.w1;

        state.w70 ^= state.w104;

        state.w129 = (state.w12 &  (~ state.w129));

        state.w129 = state.w101 ^ state.w129;

        state.w80 ^= state.w129;

        state.w129 = (state.w12 &  (~ state.w146));

        state.w129 = (state.w129 &  (~ state.w36));

        state.w129 = state.w103 ^ state.w129;

        state.w129 = (state.w129 &  (~ state.w28));

        state.w129 = state.w17 ^ state.w129;

        // w146 is narrowed to w12 & w146 only after its three earlier reads. The result is XORed
        // with w112 and folded into w77 and later w88.
        state.w146 = (state.w12 & state.w146);

        state.w146 ^= state.w112;

        state.w77 ^= state.w146;

        state.w77 |= state.w28;

        state.w77 ^= state.w33;

        // w58 is read here and in three later places before it is replaced near the end of the
        // method. All of those reads see its value from before the call.
        state.w33 = (state.w58 &  (~ state.w77));

        state.w33 ^= state.w70;

        // w63 is updated here, and the next products split w31 and w39 against it. Since w33 = w31
        // & ~w63, w101 = w31 & ~w33 reduces to w31 & w63. For w31 = 1100 and w63 = 1010, w33 =
        // 0100 and w101 = 1000.
        state.w63 ^= state.w33;

        state.w33 = (state.w31 &  (~ state.w63));

        state.w112 = (state.w39 &  (~ state.w33));

        state.w17 = (state.w33 ^ state.w39);

        state.w17 = (state.w17 &  (~ state.w55));

        state.w103 = (state.w39 & state.w33);

        state.w103 = (state.w103 &  (~ state.w55));

        state.w103 ^= state.w33;

        state.w101 = (state.w31 &  (~ state.w33));

        // w39 & ~w101 and w101 share no bits, so w104 becomes w39 | w101.
        state.w104 = (state.w39 &  (~ state.w101));

        state.w104 ^= state.w101;

        state.w101 = (state.w39 &  (~ state.w101));

        state.w101 |= state.w55;

        state.w1 = (state.w39 &  (~ state.w33));

        state.w98 = state.w63 ^ state.w31;

        state.w25 = (state.w39 & state.w98);

        state.w25 ^= state.w33;

        state.w142 = (state.w39 & state.w98);

        state.w67 = state.w98 ^ state.w39;

        state.w67 = (state.w67 &  (~ state.w55));

        state.w112 ^= state.w98;

        state.w101 ^= state.w112;

        state.w98 = (state.w39 &  (~ state.w98));

        state.w98 ^= state.w33;

        state.w48 ^= state.w98;

        // w48, already narrowed by w55 and combined with w98, is now masked into w47 & ~w48.
        state.w48 = state.w47 & (~ state.w48);

        state.w98 = (state.w63 & state.w31);

        state.w98 = (state.w39 & state.w98);

        state.w98 ^= state.w31;

        state.w98 = state.w55 | state.w98;

        state.w33 = (state.w39 &  (~ state.w63));

        state.w98 ^= state.w33;

        state.w124 = (state.w63 &  (~ state.w124));

        state.w124 = state.w64 ^ state.w124;

        state.w12 ^= state.w124;

        state.w164 = state.w164 &  (~ state.w63);

        state.w164 ^= state.w86;

        // w30 is updated here. Its reads from here on, such as in the w60 products, see the new
        // value.
        state.w30 ^= state.w164;

        state.w164 = (state.w63 | state.w31);

        state.w118 ^= state.w164;

        state.w124 = state.w55 &  (~ state.w118);

        state.w124 ^= state.w104;

        state.w124 = state.w47 & (~ state.w124);

        state.w118 = state.w55 | state.w118;

        state.w64 = state.w55 &  (~ state.w164);

        state.w64 = state.w112 ^ state.w64;

        state.w64 = (state.w47 & state.w64);

        state.w112 = (state.w39 & state.w63);

        state.w111 = (state.w63 &  (~ state.w111));

        state.w111 = state.w86 ^ state.w111;

        state.w26 ^= state.w111;

        // Five relations of w34 and w26 are taken. w114 = w26 | (w34 & ~w26) reduces to w26 | w34,
        // so at this point it equals w92. For w26 = 1100 and w34 = 1010, 1100 | 0010 = 1110.
        state.w111 = (state.w50 & state.w26);

        state.w86 = state.w34 ^ state.w26;

        state.w33 = (state.w34 & state.w26);

        state.w162 = (state.w34 &  (~ state.w26));

        state.w114 = state.w26 | state.w162;

        state.w160 = (state.w26 &  (~ state.w34));

        state.w92 = state.w26 | state.w34;

        // (w39 & ~w63) ^ w63 equals w39 | w63, since the two parts share no bits.
        state.w68 = (state.w39 &  (~ state.w63));

        state.w68 ^= state.w63;

        state.w116 = (state.w68 &  (~ state.w55));

        state.w158 = (state.w63 & state.w158);

        state.w158 ^= state.w18;

        state.w40 ^= state.w158;

        state.w123 ^= state.w63;

        state.w91 ^= state.w123;

        state.w67 ^= state.w123;

        state.w67 = (state.w47 & state.w67);

        state.w67 ^= state.w91;

        state.w91 = (state.w63 &  (~ state.w31));

        state.w142 ^= state.w91;

        state.w17 ^= state.w142;

        state.w48 ^= state.w17;

        state.w125 ^= state.w91;

        state.w125 = (state.w125 &  (~ state.w55));

        state.w125 ^= state.w25;

        state.w125 = (state.w47 & state.w125);

        state.w125 ^= state.w103;

        state.w125 = (state.w89 | state.w125);

        state.w112 ^= state.w91;

        state.w112 = (state.w47 &  (~ state.w112));

        state.w112 ^= state.w101;

        state.w125 ^= state.w112;

        state.w8 ^= state.w125;

        state.w125 = (state.w39 & state.w91);

        state.w125 ^= state.w91;

        state.w125 = (state.w125 &  (~ state.w55));

        state.w125 ^= state.w164;

        state.w124 = state.w125 ^ state.w124;

        state.w124 = (state.w124 &  (~ state.w89));

        state.w124 ^= state.w48;

        state.w124 ^= state.w58;

        state.w1 = state.w91 ^ state.w1;

        state.w116 ^= state.w1;

        state.w64 ^= state.w116;

        state.w91 = (state.w31 | state.w91);

        state.w116 = (state.w91 ^ state.w39);

        state.w116 = (state.w116 &  (~ state.w55));

        state.w116 ^= state.w68;

        state.w116 = state.w47 & (~ state.w116);

        state.w116 ^= state.w98;

        state.w116 = (state.w89 | state.w116);

        state.w116 ^= state.w67;

        // w60 is updated from the w116 chain, and the products below use the new w60 and the new
        // w30. (w30 | w60) ^ w60 reduces to w30 & ~w60, and w67, w68 and w48 all receive the same
        // w60 & ~w30.
        state.w60 ^= state.w116;

        state.w116 = (state.w30 | state.w60);

        state.w116 ^= state.w60;

        state.w67 = (state.w60 &  (~ state.w30));

        state.w98 = (state.w60 &  (~ state.w122));

        state.w68 = (state.w60 &  (~ state.w30));

        state.w1 = state.w30 | state.w60;

        state.w48 = (state.w60 &  (~ state.w30));

        state.w91 = state.w39 & state.w91;

        state.w91 = state.w164 ^ state.w91;

        state.w118 ^= state.w91;

        state.w118 = (state.w47 & state.w118);

        state.w91 = (state.w55 | state.w91);

        state.w91 = state.w104 ^ state.w91;

        state.w118 = state.w91 ^ state.w118;

        state.w118 = state.w118 & (~ state.w89);

        state.w118 = state.w64 ^ state.w118;

        state.w10 = state.w118 ^ state.w10;

        state.w77 &=  (~ state.w58);

        state.w77 = state.w70 ^ state.w77;

        // w53 is updated and then combined with w29, w45, w110, w145, w78 and w37. (w53 & w78) ^
        // w78 for w64 reduces to w78 & ~w53.
        state.w53 ^= state.w77;

        state.w77 = state.w29 ^ state.w53;

        state.w77 = (state.w77 &  (~ state.w37));

        state.w70 = (state.w53 & state.w110);

        state.w70 = (state.w70 &  (~ state.w37));

        state.w118 = (state.w53 & state.w145);

        state.w118 ^= state.w78;

        state.w118 = (state.w118 &  (~ state.w37));

        state.w64 = (state.w53 & state.w78);

        state.w64 ^= state.w78;

        state.w91 = (state.w53 &  (~ state.w29));

        state.w91 = (state.w91 & state.w37);

        state.w104 = (state.w53 &  (~ state.w45));

        state.w113 ^= state.w104;

        state.w113 = (state.w61 & state.w113);

        state.w104 = (state.w53 &  (~ state.w45));

        state.w104 ^= state.w94;

        state.w118 ^= state.w104;

        state.w113 ^= state.w118;

        state.w113 = (state.w113 | state.w7);

        state.w118 = (state.w95 ^ state.w53);

        state.w118 = (state.w118 ^ state.w37);

        // (w53 & ~w29) ^ w29 equals w29 | w53, so w104 starts as that union before the masks by
        // w37 and w61.
        state.w104 = (state.w53 &  (~ state.w29));

        state.w104 = (state.w29 ^ state.w104);

        state.w164 = (state.w104 &  (~ state.w37));

        state.w164 ^= state.w78;

        state.w104 = (state.w37 | state.w104);

        state.w104 = state.w53 ^ state.w104;

        state.w104 &= state.w61;

        state.w104 = (state.w164 ^ state.w104);

        state.w113 ^= state.w104;

        // w2 takes the w113 chain. w2 & ~w149 is then stored twice, and w2 ^ (w2 & ~w149) leaves
        // w125 as w2 & w149. For w2 = 1100 and w149 = 1010, 0100 ^ 1100 = 1000.
        state.w2 ^= state.w113;

        state.w113 = (state.w2 &  (~ state.w149));

        state.w104 = (state.w2 &  (~ state.w149));

        state.w164 = (state.w162 & state.w2);

        state.w164 = (state.w10 | state.w164);

        state.w125 = (state.w2 &  (~ state.w149));

        state.w125 = (state.w2 ^ state.w125);

        state.w112 = (state.w86 &  (~ state.w2));

        state.w101 = (state.w2 &  (~ state.w160));

        state.w101 = (state.w101 &  (~ state.w10));

        state.w103 = (state.w53 &  (~ state.w29));

        state.w103 ^= state.w110;

        state.w73 = state.w103 ^ state.w73;

        state.w73 = (state.w61 & state.w73);

        state.w103 = (state.w53 & state.w110);

        state.w103 ^= state.w78;

        state.w25 = state.w53 & state.w45;

        state.w91 = state.w25 ^ state.w91;

        state.w91 = (state.w61 & state.w91);

        state.w91 = (state.w70 ^ state.w91);

        state.w91 = (state.w7 | state.w91);

        state.w25 = (state.w37 | state.w25);

        state.w25 ^= state.w64;

        state.w73 = state.w25 ^ state.w73;

        state.w95 = (state.w53 & state.w95);

        state.w95 = state.w29 ^ state.w95;

        state.w69 = state.w95 ^ state.w69;

        state.w69 = (state.w61 &  (~ state.w69));

        state.w145 ^= state.w53;

        state.w95 = (state.w53 &  (~ state.w110));

        state.w95 ^= state.w143;

        state.w95 = (state.w37 &  (~ state.w95));

        state.w95 ^= state.w103;

        state.w87 ^= state.w95;

        state.w91 ^= state.w87;

        // w4 takes the w91 chain, after which w4, w26 and w50 are combined into many overlapping
        // products.
        state.w4 ^= state.w91;

        state.w91 = (state.w12 & state.w4);

        state.w87 = (state.w4 & state.w26);

        state.w95 = (state.w50 & state.w87);

        state.w111 ^= state.w87;

        // w4 & ~(w4 & ~w26) reduces to w4 & w26, the same value w87 got two steps up.
        state.w143 = (state.w4 &  (~ state.w26));

        state.w25 = (state.w4 &  (~ state.w143));

        state.w64 = (state.w50 &  (~ state.w25));

        state.w70 = (state.w50 &  (~ state.w143));

        // w50 & w143 goes into w17, w142, w123 and w158, and w95 also reads w143, before w143
        // itself becomes w50 & ~w143. That final write must stay after all of them.
        state.w17 = (state.w50 & state.w143);

        state.w142 = (state.w50 & state.w143);

        state.w123 = (state.w50 & state.w143);

        state.w123 ^= state.w26;

        state.w95 ^= state.w143;

        state.w158 = (state.w50 & state.w143);

        state.w143 = (state.w50 &  (~ state.w143));

        state.w143 ^= state.w26;

        // (w50 & ~w4) ^ w4 equals w50 | w4.
        state.w18 = (state.w50 &  (~ state.w4));

        state.w18 ^= state.w4;

        state.w140 = state.w26 ^ state.w4;

        state.w70 ^= state.w140;

        state.w120 = (state.w50 &  (~ state.w140));

        state.w120 ^= state.w87;

        state.w87 = (state.w50 & state.w140);

        state.w87 ^= state.w25;

        state.w25 = state.w26 | state.w4;

        state.w158 ^= state.w25;

        state.w64 ^= state.w25;

        state.w141 = (state.w50 &  (~ state.w4));

        state.w141 ^= state.w140;

        state.w79 = (state.w50 &  (~ state.w4));

        state.w79 ^= state.w25;

        // w25 = w26 & ~w4, so w25 | w4 for w137 reduces to w26 | w4.
        state.w25 = (state.w26 &  (~ state.w4));

        state.w147 = (state.w50 & state.w25);

        state.w142 ^= state.w25;

        state.w137 = state.w25 | state.w4;

        state.w128 = (state.w50 & state.w137);

        state.w128 ^= state.w140;

        state.w131 = (state.w50 & state.w137);

        state.w131 ^= state.w26;

        state.w154 = (state.w53 &  (~ state.w94));

        state.w154 ^= state.w78;

        state.w154 = state.w37 | state.w154;

        state.w154 ^= state.w103;

        state.w69 ^= state.w154;

        state.w69 &=  (~ state.w7);

        state.w69 = state.w73 ^ state.w69;

        // w16 is updated and split against w32. w69 becomes w16 | w32 through the XOR of two
        // bit-disjoint parts; w73 is w16 & ~w32, w154 the XOR and w103 the AND. For w16 = 1100 and
        // w32 = 1010 these are 1110, 0100, 0110 and 1000.
        state.w16 ^= state.w69;

        state.w69 = (state.w16 &  (~ state.w32));

        state.w69 = state.w32 ^ state.w69;

        state.w73 = (state.w16 &  (~ state.w32));

        state.w154 = state.w32 ^ state.w16;

        state.w103 = state.w16 & state.w32;

        state.w94 = (state.w53 &  (~ state.w94));

        state.w94 = state.w110 ^ state.w94;

        state.w77 = state.w94 ^ state.w77;

        state.w94 = (state.w61 &  (~ state.w77));

        state.w94 = state.w118 ^ state.w94;

        state.w77 = (state.w61 & state.w77);

        state.w118 = state.w45 ^ state.w53;

        state.w118 = (state.w118 &  (~ state.w37));

        state.w118 = state.w145 ^ state.w118;

        state.w77 ^= state.w118;

        state.w77 = (state.w77 &  (~ state.w7));

        state.w77 = state.w94 ^ state.w77;

        // w22 takes the w77 chain, and w77 is then reused as w60 | w22. So w77 & ~w60 for w94
        // reduces to w22 & ~w60, and w60 & ~(w22 & w60) for w78 reduces to w60 & ~w22.
        state.w22 ^= state.w77;

        state.w77 = state.w60 | state.w22;

        state.w48 ^= state.w77;

        state.w94 = (state.w77 &  (~ state.w60));

        state.w94 = state.w30 | state.w94;

        state.w118 = state.w22 & state.w60;

        state.w145 = state.w30 | state.w118;

        state.w145 ^= state.w77;

        state.w110 = state.w30 | state.w118;

        state.w78 = (state.w60 &  (~ state.w118));

        state.w132 = state.w78 ^ state.w30;

        state.w68 ^= state.w22;

        state.w82 = state.w22 ^ state.w60;

        state.w81 = state.w30 | state.w82;

        state.w81 ^= state.w118;

        state.w102 = (state.w82 &  (~ state.w30));

        state.w102 ^= state.w77;

        // w77 is replaced by w22 & ~w60 only after w48, w94, w145 and w102 have read w60 | w22.
        // w119 and the next w77 then hold the same w77 & ~w30 before w77 takes in w82.
        state.w77 = (state.w22 &  (~ state.w60));

        state.w110 ^= state.w77;

        state.w56 = (state.w77 &  (~ state.w30));

        state.w56 ^= state.w60;

        state.w119 = (state.w77 &  (~ state.w30));

        state.w77 = (state.w77 &  (~ state.w30));

        state.w77 ^= state.w82;

        // w88 reads w146 as left by its narrowing above. The w80 chain built from it reaches w49,
        // which then masks the w138, w72, w150, w144, w74, w155, w13 and w151 chains.
        state.w88 ^= state.w146;

        state.w88 = state.w28 | state.w88;

        state.w88 ^= state.w80;

        state.w80 = (state.w58 &  (~ state.w88));

        state.w80 ^= state.w129;

        state.w49 ^= state.w80;

        state.w138 = (state.w49 | state.w138);

        state.w138 ^= state.w99;

        state.w138 = state.w134 | state.w138;

        state.w72 = (state.w49 | state.w72);

        state.w72 ^= state.w127;

        state.w150 = (state.w49 | state.w150);

        state.w150 ^= state.w66;

        state.w150 = (state.w150 &  (~ state.w134));

        state.w144 = (state.w144 &  (~ state.w49));

        state.w144 ^= state.w100;

        state.w74 = state.w49 | state.w74;

        state.w74 ^= state.w106;

        state.w74 = state.w134 | state.w74;

        state.w74 ^= state.w144;

        // w14 is updated here, and w74 and w144 reuse it immediately.
        state.w14 ^= state.w74;

        state.w74 = state.w14 | state.w30;

        state.w144 = (state.w1 &  (~ state.w14));

        state.w155 = state.w49 | state.w155;

        state.w155 ^= state.w163;

        state.w138 ^= state.w155;

        // w0 takes the w138 chain. w54 & ~w0 is then stored five times, in w155, w163, w66, w127
        // and w99, and w54 & w0 twice, in w106 and w100.
        state.w0 ^= state.w138;

        state.w138 = (state.w32 &  (~ state.w0));

        state.w138 = (state.w8 &  (~ state.w138));

        state.w155 = (state.w54 &  (~ state.w0));

        state.w163 = (state.w54 &  (~ state.w0));

        state.w106 = state.w54 & state.w0;

        state.w100 = state.w54 & state.w0;

        state.w100 = state.w30 & ~state.w100;

        state.w66 = (state.w54 &  (~ state.w0));

        state.w73 = state.w73 & state.w0;

        state.w154 = (state.w154 &  (~ state.w0));

        state.w127 = (state.w54 &  (~ state.w0));

        state.w127 &= state.w30;

        state.w99 = (state.w54 &  (~ state.w0));

        state.w13 = (state.w13 &  (~ state.w49));

        state.w13 = (state.w153 ^ state.w13);

        state.w13 = state.w134 | state.w13;

        state.w13 = (state.w72 ^ state.w13);

        state.w36 = (state.w13 ^ state.w36);

        state.w151 = (state.w151 &  (~ state.w49));

        state.w151 = state.w126 ^ state.w151;

        state.w150 = state.w151 ^ state.w150;

        // w105 takes the w150 chain. It is combined with the earlier relations of w34 and w26 held
        // in w160, w34, w114, w92 and w86, and the results are masked by w2 and w10.
        state.w105 ^= state.w150;

        state.w150 = state.w105 & state.w160;

        state.w150 = state.w150 & (~ state.w2);

        state.w151 = (state.w160 ^ state.w105);

        state.w151 = (state.w2 |  (state.w151));

        state.w126 = state.w105 & state.w34;

        state.w126 = state.w33 ^ state.w126;

        state.w33 = (state.w126 & (~ state.w2));

        state.w13 = state.w105 & state.w114;

        state.w13 = state.w2 | state.w13;

        state.w72 = (state.w105 &  (~ state.w92));

        state.w72 = state.w86 ^ state.w72;

        state.w112 = (state.w72 ^ state.w112);

        state.w112 = (state.w112 &  (~ state.w10));

        state.w112 = state.w150 ^ state.w112;

        state.w150 = (state.w105 &  (~ state.w34));

        state.w150 = (state.w86 ^ state.w150);

        state.w13 = state.w150 ^ state.w13;

        // (w105 & w34) ^ w34 equals w34 & ~w105, so w150 becomes w2 | (w34 & ~w105).
        state.w150 = (state.w105 & state.w34);

        state.w150 = (state.w34 ^ state.w150);

        state.w150 = (state.w2 |  (state.w150));

        state.w162 = (state.w105 & state.w162);

        state.w151 = (state.w162 ^ state.w151);

        state.w151 |= state.w10;

        state.w162 = (state.w105 & state.w34);

        state.w162 = (state.w160 ^ state.w162);

        state.w162 = (state.w162 &  (~ state.w2));

        state.w162 = (state.w126 ^ state.w162);

        state.w162 = (state.w162 &  (~ state.w10));

        state.w162 = (state.w13 ^ state.w162);

        state.w13 = state.w2 | state.w105;

        state.w13 = state.w10 & state.w13;

        state.w126 = (state.w105 &  (~ state.w86));

        state.w126 = (state.w34 ^ state.w126);

        state.w153 = (state.w2 | state.w126);

        state.w80 = (state.w105 &  (~ state.w34));

        state.w80 = state.w2 | state.w80;

        state.w80 = state.w126 ^ state.w80;

        // w92 still holds w26 | w34 here, as when it was first read for w72. This replacement
        // reads it once more; the later one starts over from w105 and w160.
        state.w92 = (state.w105 &  (~ state.w92));

        state.w92 = (state.w160 ^ state.w92);

        state.w126 = state.w105 & state.w160;

        state.w126 = state.w26 ^ state.w126;

        state.w126 = (state.w2 |  (state.w126));

        state.w126 = state.w72 ^ state.w126;

        state.w101 = state.w126 ^ state.w101;

        state.w126 = (state.w105 &  (~ state.w26));

        state.w126 = (state.w86 ^ state.w126);

        state.w150 = state.w126 ^ state.w150;

        state.w13 = state.w150 ^ state.w13;

        state.w150 |= state.w10;

        state.w150 = (state.w80 ^ state.w150);

        state.w33 = state.w126 ^ state.w33;

        state.w33 = state.w33 | state.w10;

        state.w33 = (state.w92 ^ state.w33);

        state.w92 = (state.w105 &  (~ state.w160));

        state.w92 = (state.w34 ^ state.w92);

        state.w92 = (state.w92 &  (~ state.w2));

        state.w151 = state.w92 ^ state.w151;

        state.w114 = state.w105 & state.w114;

        state.w114 = state.w160 ^ state.w114;

        state.w153 = state.w114 ^ state.w153;

        state.w164 = state.w153 ^ state.w164;

        // w58 is replaced only here, and the new value feeds w35, which drives the remaining
        // steps.
        state.w58 = (state.w88 &  (~ state.w58));

        state.w58 = state.w129 ^ state.w58;

        state.w35 ^= state.w58;

        state.w161 = state.w35 | state.w161;

        state.w161 = state.w133 ^ state.w161;

        state.w161 &= state.w43;

        state.w65 = (state.w65 &  (~ state.w35));

        state.w65 = state.w108 ^ state.w65;

        state.w75 = state.w35 | state.w75;

        state.w75 = state.w97 ^ state.w75;

        // w97 = w19 & ~w35, so w19 & ~w97 reduces to w19 & w35. For w19 = 1100 and w35 = 1010 it
        // is 1000.
        state.w97 = (state.w19 &  (~ state.w35));

        state.w108 = (state.w19 &  (~ state.w97));

        state.w133 = state.w3 | state.w108;

        state.w58 = state.w27 | state.w108;

        state.w108 = state.w27 | state.w108;

        state.w108 = (state.w57 & state.w108);

        state.w129 = (state.w97 &  (~ state.w27));

        // (w97 & ~w27) ^ w97 equals w97 & w27.
        state.w129 = state.w97 ^ state.w129;

        state.w129 = (state.w57 & state.w129);

        state.w157 = (state.w157 &  (~ state.w35));

        state.w157 = state.w152 ^ state.w157;

        state.w161 = state.w157 ^ state.w161;

        // This is the first write to w6; every earlier mask with w6 used its value from before the
        // call. (w6 | w122) ^ w122 then reduces to w6 & ~w122, which is masked by w60 twice, into
        // w157 and w161.
        state.w6 ^= state.w161;

        state.w161 = state.w6 | state.w122;

        state.w161 = state.w122 ^ state.w161;

        state.w157 = (state.w161 & state.w60);

        state.w161 = (state.w161 & state.w60);

        state.w152 = (state.w60 &  (~ state.w6));

        state.w152 = state.w52 & (~ state.w152);

        state.w88 = state.w6 | state.w122;

        state.w153 = (state.w88 &  (~ state.w60));

        state.w88 = state.w60 | state.w88;

        state.w114 = state.w35 ^ state.w27;

        state.w114 = (state.w57 & state.w114);

        state.w160 = (state.w35 &  (~ state.w27));

        state.w160 = state.w19 ^ state.w160;

        state.w160 = (state.w57 &  (~ state.w160));

        state.w160 = state.w19 ^ state.w160;

        state.w160 = state.w3 | state.w160;

        state.w160 = state.w129 ^ state.w160;

        state.w160 = (state.w160 &  (~ state.w11));

        state.w130 = state.w35 | state.w130;

        state.w130 = state.w59 ^ state.w130;

        state.w130 = (state.w43 &  (~ state.w130));

        state.w130 = state.w65 ^ state.w130;

        // w135 takes the w130 chain and then gates five results. w151, w101 and w125 are cleared
        // where w135 is set, while w112 and w33 are set there. w151, w101 and w112 are then folded
        // into w39, w45 and w134.
        state.w135 ^= state.w130;

        state.w151 = (state.w151 &  (~ state.w135));

        state.w151 = state.w13 ^ state.w151;

        state.w39 ^= state.w151;

        state.w101 = (state.w101 &  (~ state.w135));

        state.w101 = state.w164 ^ state.w101;

        state.w45 = state.w101 ^ state.w45;

        state.w101 = (state.w2 &  (~ state.w135));

        state.w112 |= state.w135;

        state.w112 = state.w162 ^ state.w112;

        state.w134 = state.w112 ^ state.w134;

        state.w33 |= state.w135;

        state.w33 = state.w150 ^ state.w33;

        state.w33 = state.w33 ^ state.w43;

        state.w125 = (state.w125 &  (~ state.w135));

        state.w76 = state.w35 | state.w76;

        state.w76 = state.w107 ^ state.w76;

        state.w76 &= state.w43;

        // w159 takes w35 ^ w19, and w150 reads w159 ^ w57 before w159 is widened by w57.
        state.w107 = state.w35 ^ state.w19;

        state.w159 ^= state.w107;

        state.w150 = state.w159 ^ state.w57;

        state.w159 = (state.w57 | state.w159);

        state.w112 = (state.w35 &  (~ state.w19));

        state.w162 = state.w112 ^ state.w27;

        state.w162 = state.w162 ^ state.w57;

        state.w93 ^= state.w112;

        state.w108 = (state.w93 ^ state.w108);

        state.w108 &= (~ state.w3);

        state.w164 = (state.w112 &  (~ state.w27));

        state.w151 = (state.w112 &  (~ state.w27));

        state.w151 = (state.w97 ^ state.w151);

        state.w58 ^= state.w112;

        // w13 reads w57 & ~w58 before w58 is narrowed to w57 & w58, so these two steps cannot
        // swap.
        state.w13 = (state.w57 &  (~ state.w58));

        state.w13 = (state.w151 ^ state.w13);

        state.w108 = state.w13 ^ state.w108;

        state.w58 = (state.w57 & state.w58);

        // w35 & ~w27 is recomputed into w13 twice, once for w114 and once masked by w57. Both
        // times it sees the same w35 and w27.
        state.w13 = (state.w35 &  (~ state.w27));

        state.w13 = (state.w97 ^ state.w13);

        state.w114 = state.w13 ^ state.w114;

        state.w114 = state.w114 & (~ state.w3);

        state.w13 = (state.w35 &  (~ state.w27));

        state.w13 = (state.w57 &  (~ state.w13));

        // The last value is w130 = ((w27 | w35) ^ w97) | w57, built from the w97 = w19 & ~w35
        // taken above.
        state.w151 = (state.w27 | state.w35);

        state.w151 = (state.w97 ^ state.w151);

        state.w130 = (state.w151 | state.w57);

    }
}
