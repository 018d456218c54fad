/*
 * Supplies two kinds of fixed integer data: int positions with values from 0 to 73, and int arrays
 * of ids built once when the class is initialized. A position is read against one of the arrays to
 * pick the entry at that offset, so it only works with an array longer than its value. The
 * positions are compile-time constants copied into calling code, while each array is one shared
 * object set by its own initializer or by the static block. No methods are declared, and no name
 * here links a position to a particular array.
 */
package app.res;

// Styleable attribute id arrays and the indices of attributes within them.
public abstract class ResourceIds {
    /**
     * Each position is a static final int with a literal value, which Java treats as a
     * compile-time constant: the number is copied into any code that reads it, and such a read
     * does not start initialization of this class. Changing a value therefore reaches callers only
     * after they are recompiled. The value is a zero-based offset, so 3 selects the fourth id of
     * whatever array it is used with and needs that array to hold at least four ids.
     */
    public static final int resourceId1 = 3;
    /**
     * A value of 25 needs an array of at least 26 ids. Read against resourceIds18, which holds 22,
     * it would throw ArrayIndexOutOfBoundsException; against resourceIds1, which holds 29, it
     * lands on 2130970054. This constant also opens a run that rises by one through resourceId9,
     * resourceId18, resourceId26 and later constants up to 37 at resourceId107.
     */
    public static final int resourceId2 = 25;
    /**
     * Starts another run that rises by one through resourceId10, resourceId19, resourceId27,
     * resourceId34, resourceId41 and resourceId50 to 23 at resourceId60. Values repeat freely
     * across such runs, since each constant is an offset inside its own array rather than a unique
     * key.
     */
    public static final int resourceId3 = 16;
    public static final int resourceId4 = 7;
    public static final int resourceId5 = 1;
    public static final int resourceId6 = 3;
    /**
     * 55 is near the top of the range and needs an array of at least 56 ids. With resourceId16,
     * resourceId24, resourceId31, resourceId38, resourceId46 and resourceId56 it forms the
     * sequence 55 to 61; the next step, resourceId66, jumps to 64, and the sequence then climbs
     * one at a time to the table's maximum, 73, at resourceId146.
     */
    public static final int resourceId7 = 55;
    public static final int resourceId8 = 4;
    public static final int resourceId9 = 26;
    public static final int resourceId10 = 17;
    /**
     * 0 is the first entry of any non-empty array and is shared by many constants here,
     * resourceId14, resourceId22, resourceId35 and resourceId36 among them. It is still out of
     * range for the zero-length arrays resourceIds4 and resourceIds14, where reading even offset 0
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int resourceId11 = 0;
    public static final int resourceId12 = 8;
    public static final int resourceId13 = 2;
    public static final int resourceId14 = 0;
    public static final int resourceId15 = 4;
    public static final int resourceId16 = 56;
    public static final int resourceId17 = 5;
    public static final int resourceId18 = 27;
    public static final int resourceId19 = 18;
    public static final int resourceId20 = 1;
    public static final int resourceId21 = 9;
    public static final int resourceId22 = 0;
    public static final int resourceId23 = 5;
    public static final int resourceId24 = 57;
    public static final int resourceId25 = 6;
    public static final int resourceId26 = 28;
    public static final int resourceId27 = 19;
    public static final int resourceId28 = 2;
    public static final int resourceId29 = 10;
    public static final int resourceId30 = 6;
    public static final int resourceId31 = 58;
    public static final int resourceId32 = 7;
    public static final int resourceId33 = 29;
    public static final int resourceId34 = 20;
    public static final int resourceId35 = 0;
    public static final int resourceId36 = 0;
    public static final int resourceId37 = 7;
    public static final int resourceId38 = 59;
    public static final int resourceId39 = 8;
    public static final int resourceId40 = 30;
    public static final int resourceId41 = 21;
    public static final int resourceId42 = 0;
    public static final int resourceId43 = 1;
    public static final int resourceId44 = 0;
    public static final int resourceId45 = 8;
    public static final int resourceId46 = 60;
    public static final int resourceId47 = 0;
    public static final int resourceId48 = 9;
    public static final int resourceId49 = 31;
    public static final int resourceId50 = 22;
    public static final int resourceId51 = 0;
    public static final int resourceId52 = 1;
    public static final int resourceId53 = 2;
    public static final int resourceId54 = 1;
    public static final int resourceId55 = 9;
    public static final int resourceId56 = 61;
    public static final int resourceId57 = 1;
    public static final int resourceId58 = 10;
    public static final int resourceId59 = 32;
    public static final int resourceId60 = 23;
    public static final int resourceId61 = 1;
    public static final int resourceId62 = 2;
    public static final int resourceId63 = 3;
    public static final int resourceId64 = 2;
    public static final int resourceId65 = 10;
    public static final int resourceId66 = 64;
    public static final int resourceId67 = 2;
    public static final int resourceId68 = 11;
    public static final int resourceId69 = 33;
    public static final int resourceId70 = 2;
    public static final int resourceId71 = 3;
    public static final int resourceId72 = 4;
    public static final int resourceId73 = 0;
    public static final int resourceId74 = 3;
    public static final int resourceId75 = 11;
    public static final int resourceId76 = 65;
    public static final int resourceId77 = 3;
    public static final int resourceId78 = 12;
    public static final int resourceId79 = 34;
    public static final int resourceId80 = 0;
    public static final int resourceId81 = 3;
    public static final int resourceId82 = 4;
    public static final int resourceId83 = 1;
    public static final int resourceId84 = 4;
    public static final int resourceId85 = 12;
    public static final int resourceId86 = 66;
    public static final int resourceId87 = 4;
    public static final int resourceId88 = 13;
    public static final int resourceId89 = 35;
    public static final int resourceId90 = 1;
    public static final int resourceId91 = 4;
    public static final int resourceId92 = 5;
    public static final int resourceId93 = 2;
    public static final int resourceId94 = 5;
    public static final int resourceId95 = 13;
    public static final int resourceId96 = 67;
    public static final int resourceId97 = 5;
    public static final int resourceId98 = 14;
    public static final int resourceId99 = 36;
    public static final int resourceId100 = 6;
    public static final int resourceId101 = 3;
    public static final int resourceId102 = 6;
    public static final int resourceId103 = 14;
    public static final int resourceId104 = 68;
    public static final int resourceId105 = 6;
    public static final int resourceId106 = 15;
    public static final int resourceId107 = 37;
    public static final int resourceId108 = 7;
    public static final int resourceId109 = 4;
    public static final int resourceId110 = 7;
    public static final int resourceId111 = 15;
    public static final int resourceId112 = 69;
    public static final int resourceId113 = 7;
    public static final int resourceId114 = 16;
    /**
     * Within the run that began at resourceId2 = 25, the value moves from 37 at resourceId107
     * straight to 39 here, with no constant of that run holding 38; 38 itself does occur
     * elsewhere, at resourceId305. Using this offset needs an array of at least 40 ids.
     */
    public static final int resourceId115 = 39;
    public static final int resourceId116 = 0;
    public static final int resourceId117 = 8;
    public static final int resourceId118 = 5;
    public static final int resourceId119 = 8;
    public static final int resourceId120 = 16;
    public static final int resourceId121 = 70;
    public static final int resourceId122 = 8;
    public static final int resourceId123 = 17;
    public static final int resourceId124 = 40;
    public static final int resourceId125 = 1;
    public static final int resourceId126 = 9;
    public static final int resourceId127 = 6;
    public static final int resourceId128 = 9;
    public static final int resourceId129 = 17;
    public static final int resourceId130 = 71;
    public static final int resourceId131 = 9;
    public static final int resourceId132 = 18;
    public static final int resourceId133 = 41;
    public static final int resourceId134 = 2;
    public static final int resourceId135 = 7;
    public static final int resourceId136 = 10;
    public static final int resourceId137 = 18;
    public static final int resourceId138 = 72;
    public static final int resourceId139 = 10;
    public static final int resourceId140 = 19;
    public static final int resourceId141 = 3;
    public static final int resourceId142 = 0;
    public static final int resourceId143 = 8;
    public static final int resourceId144 = 11;
    public static final int resourceId145 = 19;
    /**
     * Largest value in the table. An array must hold at least 74 ids for it; resourceIds133 holds
     * exactly 74, so 73 would be its final entry, 2130970063, while resourceIds19 with 127 ids has
     * room to spare and resourceIds18 with 22 does not.
     */
    public static final int resourceId146 = 73;
    public static final int resourceId147 = 11;
    public static final int resourceId148 = 20;
    public static final int resourceId149 = 0;
    public static final int resourceId150 = 4;
    public static final int resourceId151 = 1;
    public static final int resourceId152 = 9;
    public static final int resourceId153 = 12;
    public static final int resourceId154 = 20;
    public static final int resourceId155 = 12;
    public static final int resourceId156 = 21;
    public static final int resourceId157 = 1;
    public static final int resourceId158 = 5;
    public static final int resourceId159 = 2;
    public static final int resourceId160 = 13;
    public static final int resourceId161 = 21;
    public static final int resourceId162 = 0;
    public static final int resourceId163 = 13;
    public static final int resourceId164 = 23;
    public static final int resourceId165 = 2;
    public static final int resourceId166 = 6;
    public static final int resourceId167 = 3;
    public static final int resourceId168 = 0;
    public static final int resourceId169 = 0;
    public static final int resourceId170 = 14;
    public static final int resourceId171 = 22;
    public static final int resourceId172 = 1;
    public static final int resourceId173 = 14;
    public static final int resourceId174 = 3;
    public static final int resourceId175 = 4;
    public static final int resourceId176 = 1;
    public static final int resourceId177 = 1;
    public static final int resourceId178 = 15;
    public static final int resourceId179 = 23;
    public static final int resourceId180 = 2;
    public static final int resourceId181 = 15;
    public static final int resourceId182 = 4;
    public static final int resourceId183 = 0;
    public static final int resourceId184 = 5;
    public static final int resourceId185 = 2;
    public static final int resourceId186 = 2;
    /**
     * From here two runs advance side by side: resourceId187, resourceId195, resourceId204 and
     * onward climb from 16 to 26 at resourceId272, while resourceId189, resourceId197,
     * resourceId206 and onward climb from 16 to 26 at resourceId274. Equal values in both runs do
     * not clash, because each constant is only an offset and means something only together with
     * the array it is read against.
     */
    public static final int resourceId187 = 16;
    public static final int resourceId188 = 24;
    public static final int resourceId189 = 16;
    public static final int resourceId190 = 5;
    public static final int resourceId191 = 1;
    public static final int resourceId192 = 6;
    public static final int resourceId193 = 3;
    public static final int resourceId194 = 3;
    public static final int resourceId195 = 17;
    public static final int resourceId196 = 25;
    public static final int resourceId197 = 17;
    public static final int resourceId198 = 3;
    public static final int resourceId199 = 6;
    public static final int resourceId200 = 2;
    public static final int resourceId201 = 7;
    public static final int resourceId202 = 4;
    public static final int resourceId203 = 4;
    public static final int resourceId204 = 18;
    public static final int resourceId205 = 26;
    public static final int resourceId206 = 18;
    public static final int resourceId207 = 0;
    public static final int resourceId208 = 3;
    public static final int resourceId209 = 11;
    public static final int resourceId210 = 5;
    public static final int resourceId211 = 19;
    public static final int resourceId212 = 27;
    public static final int resourceId213 = 19;
    public static final int resourceId214 = 0;
    public static final int resourceId215 = 0;
    public static final int resourceId216 = 1;
    public static final int resourceId217 = 4;
    public static final int resourceId218 = 12;
    public static final int resourceId219 = 0;
    public static final int resourceId220 = 6;
    public static final int resourceId221 = 20;
    public static final int resourceId222 = 28;
    public static final int resourceId223 = 20;
    public static final int resourceId224 = 1;
    public static final int resourceId225 = 5;
    public static final int resourceId226 = 1;
    public static final int resourceId227 = 9;
    public static final int resourceId228 = 21;
    public static final int resourceId229 = 29;
    public static final int resourceId230 = 21;
    public static final int resourceId231 = 2;
    public static final int resourceId232 = 6;
    public static final int resourceId233 = 0;
    public static final int resourceId234 = 2;
    public static final int resourceId235 = 10;
    public static final int resourceId236 = 22;
    public static final int resourceId237 = 30;
    public static final int resourceId238 = 22;
    public static final int resourceId239 = 0;
    public static final int resourceId240 = 0;
    public static final int resourceId241 = 7;
    public static final int resourceId242 = 1;
    public static final int resourceId243 = 3;
    public static final int resourceId244 = 23;
    public static final int resourceId245 = 31;
    public static final int resourceId246 = 23;
    public static final int resourceId247 = 1;
    public static final int resourceId248 = 0;
    public static final int resourceId249 = 8;
    public static final int resourceId250 = 2;
    public static final int resourceId251 = 4;
    public static final int resourceId252 = 2;
    public static final int resourceId253 = 24;
    public static final int resourceId254 = 32;
    public static final int resourceId255 = 24;
    public static final int resourceId256 = 3;
    public static final int resourceId257 = 1;
    public static final int resourceId258 = 0;
    public static final int resourceId259 = 9;
    public static final int resourceId260 = 3;
    public static final int resourceId261 = 5;
    public static final int resourceId262 = 3;
    public static final int resourceId263 = 25;
    public static final int resourceId264 = 33;
    public static final int resourceId265 = 25;
    public static final int resourceId266 = 4;
    public static final int resourceId267 = 1;
    public static final int resourceId268 = 10;
    public static final int resourceId269 = 4;
    public static final int resourceId270 = 6;
    public static final int resourceId271 = 4;
    public static final int resourceId272 = 26;
    public static final int resourceId273 = 34;
    public static final int resourceId274 = 26;
    public static final int resourceId275 = 5;
    public static final int resourceId276 = 0;
    public static final int resourceId277 = 11;
    public static final int resourceId278 = 6;
    public static final int resourceId279 = 7;
    public static final int resourceId280 = 5;
    /**
     * Begins a run rising by one through resourceId289, resourceId297, resourceId305 and later
     * constants to 54 at resourceId433, the last constant; the next value, 55, is held by
     * resourceId7 near the top of the list.
     */
    public static final int resourceId281 = 35;
    public static final int resourceId282 = 6;
    public static final int resourceId283 = 1;
    public static final int resourceId284 = 12;
    public static final int resourceId285 = 7;
    public static final int resourceId286 = 8;
    public static final int resourceId287 = 6;
    public static final int resourceId288 = 0;
    public static final int resourceId289 = 36;
    public static final int resourceId290 = 1;
    public static final int resourceId291 = 7;
    public static final int resourceId292 = 2;
    public static final int resourceId293 = 13;
    public static final int resourceId294 = 8;
    public static final int resourceId295 = 9;
    public static final int resourceId296 = 1;
    public static final int resourceId297 = 37;
    public static final int resourceId298 = 2;
    public static final int resourceId299 = 8;
    public static final int resourceId300 = 0;
    public static final int resourceId301 = 14;
    public static final int resourceId302 = 9;
    public static final int resourceId303 = 10;
    public static final int resourceId304 = 2;
    public static final int resourceId305 = 38;
    public static final int resourceId306 = 3;
    public static final int resourceId307 = 9;
    public static final int resourceId308 = 0;
    public static final int resourceId309 = 1;
    public static final int resourceId310 = 15;
    public static final int resourceId311 = 10;
    public static final int resourceId312 = 11;
    public static final int resourceId313 = 3;
    public static final int resourceId314 = 39;
    public static final int resourceId315 = 0;
    public static final int resourceId316 = 4;
    public static final int resourceId317 = 10;
    public static final int resourceId318 = 1;
    public static final int resourceId319 = 2;
    public static final int resourceId320 = 16;
    public static final int resourceId321 = 12;
    public static final int resourceId322 = 0;
    public static final int resourceId323 = 4;
    public static final int resourceId324 = 40;
    public static final int resourceId325 = 1;
    public static final int resourceId326 = 5;
    public static final int resourceId327 = 11;
    public static final int resourceId328 = 2;
    public static final int resourceId329 = 19;
    public static final int resourceId330 = 13;
    public static final int resourceId331 = 1;
    public static final int resourceId332 = 5;
    public static final int resourceId333 = 41;
    public static final int resourceId334 = 2;
    public static final int resourceId335 = 6;
    public static final int resourceId336 = 12;
    public static final int resourceId337 = 3;
    public static final int resourceId338 = 20;
    public static final int resourceId339 = 14;
    public static final int resourceId340 = 2;
    public static final int resourceId341 = 6;
    public static final int resourceId342 = 42;
    public static final int resourceId343 = 3;
    public static final int resourceId344 = 7;
    public static final int resourceId345 = 13;
    public static final int resourceId346 = 4;
    public static final int resourceId347 = 21;
    public static final int resourceId348 = 0;
    public static final int resourceId349 = 15;
    public static final int resourceId350 = 3;
    public static final int resourceId351 = 7;
    public static final int resourceId352 = 43;
    public static final int resourceId353 = 4;
    public static final int resourceId354 = 8;
    public static final int resourceId355 = 14;
    public static final int resourceId356 = 5;
    public static final int resourceId357 = 1;
    public static final int resourceId358 = 4;
    public static final int resourceId359 = 8;
    public static final int resourceId360 = 44;
    public static final int resourceId361 = 5;
    public static final int resourceId362 = 9;
    public static final int resourceId363 = 15;
    public static final int resourceId364 = 6;
    public static final int resourceId365 = 0;
    public static final int resourceId366 = 5;
    public static final int resourceId367 = 9;
    public static final int resourceId368 = 45;
    public static final int resourceId369 = 6;
    public static final int resourceId370 = 16;
    public static final int resourceId371 = 7;
    public static final int resourceId372 = 1;
    public static final int resourceId373 = 0;
    public static final int resourceId374 = 6;
    public static final int resourceId375 = 10;
    public static final int resourceId376 = 46;
    public static final int resourceId377 = 7;
    public static final int resourceId378 = 17;
    public static final int resourceId379 = 8;
    public static final int resourceId380 = 2;
    public static final int resourceId381 = 1;
    public static final int resourceId382 = 7;
    public static final int resourceId383 = 12;
    public static final int resourceId384 = 47;
    public static final int resourceId385 = 8;
    public static final int resourceId386 = 0;
    public static final int resourceId387 = 18;
    public static final int resourceId388 = 9;
    public static final int resourceId389 = 3;
    public static final int resourceId390 = 8;
    public static final int resourceId391 = 14;
    public static final int resourceId392 = 48;
    public static final int resourceId393 = 1;
    public static final int resourceId394 = 19;
    public static final int resourceId395 = 10;
    public static final int resourceId396 = 9;
    public static final int resourceId397 = 49;
    public static final int resourceId398 = 2;
    public static final int resourceId399 = 20;
    public static final int resourceId400 = 11;
    public static final int resourceId401 = 1;
    public static final int resourceId402 = 0;
    public static final int resourceId403 = 0;
    public static final int resourceId404 = 50;
    public static final int resourceId405 = 0;
    public static final int resourceId406 = 21;
    public static final int resourceId407 = 12;
    public static final int resourceId408 = 2;
    public static final int resourceId409 = 1;
    public static final int resourceId410 = 51;
    public static final int resourceId411 = 1;
    public static final int resourceId412 = 0;
    public static final int resourceId413 = 22;
    public static final int resourceId414 = 13;
    public static final int resourceId415 = 3;
    public static final int resourceId416 = 2;
    public static final int resourceId417 = 0;
    public static final int resourceId418 = 0;
    public static final int resourceId419 = 52;
    public static final int resourceId420 = 2;
    public static final int resourceId421 = 1;
    public static final int resourceId422 = 23;
    public static final int resourceId423 = 14;
    public static final int resourceId424 = 4;
    public static final int resourceId425 = 1;
    public static final int resourceId426 = 53;
    public static final int resourceId427 = 2;
    public static final int resourceId428 = 24;
    public static final int resourceId429 = 15;
    public static final int resourceId430 = 5;
    public static final int resourceId431 = 0;
    public static final int resourceId432 = 2;
    /**
     * Last position constant, closing the run that started at resourceId281 = 35; with a value of
     * 54 it needs an array of at least 55 ids.
     */
    public static final int resourceId433 = 54;
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once; Java's definite-assignment rules reject the class at compile time if that
     * assignment is removed or written twice. The same holds for every array field below that has
     * no initializer.
     */
    public static final int[] resourceIds1;
    /**
     * One of the arrays built by its own initializer rather than in the static block; it holds one
     * id, so only offset 0 is in range and any larger position throws
     * ArrayIndexOutOfBoundsException. The same id opens resourceIds44 and resourceIds69.
     */
    public static final int[] resourceIds2 = new int[]{16842931};
    /**
     * Also a one-id array but assigned in the static block; whether a small array is set inline or
     * in the block makes no difference to its contents, since both kinds of assignment run during
     * the same class initialization.
     */
    public static final int[] resourceIds3;
    /**
     * Zero-length array: it requests no ids, and no offset, 0 included, can be read from it.
     */
    public static final int[] resourceIds4 = new int[0];
    public static final int[] resourceIds5;
    public static final int[] resourceIds6;
    public static final int[] resourceIds7;
    public static final int[] resourceIds8;
    public static final int[] resourceIds9;
    public static final int[] resourceIds10;
    public static final int[] resourceIds11;
    public static final int[] resourceIds12;
    public static final int[] resourceIds13;
    /**
     * Another zero-length array; it is a distinct object from resourceIds4, so resourceIds4 ==
     * resourceIds14 is false even though both are empty.
     */
    public static final int[] resourceIds14 = new int[0];
    public static final int[] resourceIds15;
    public static final int[] resourceIds16;
    public static final int[] resourceIds17;
    public static final int[] resourceIds18;
    public static final int[] resourceIds19;
    public static final int[] resourceIds20;
    public static final int[] resourceIds21;
    public static final int[] resourceIds22;
    public static final int[] resourceIds23;
    public static final int[] resourceIds24;
    /**
     * Single-id array set inline; offset 0 is its only valid position.
     */
    public static final int[] resourceIds25 = new int[]{2130968633};
    public static final int[] resourceIds26;
    public static final int[] resourceIds27;
    public static final int[] resourceIds28;
    public static final int[] resourceIds29;
    public static final int[] resourceIds30;
    public static final int[] resourceIds31;
    public static final int[] resourceIds32;
    public static final int[] resourceIds33;
    public static final int[] resourceIds34;
    public static final int[] resourceIds35;
    public static final int[] resourceIds36;
    public static final int[] resourceIds37;
    public static final int[] resourceIds38;
    public static final int[] resourceIds39;
    public static final int[] resourceIds40;
    public static final int[] resourceIds41;
    public static final int[] resourceIds42;
    public static final int[] resourceIds43;
    public static final int[] resourceIds44;
    public static final int[] resourceIds45;
    public static final int[] resourceIds46;
    /**
     * Its one id, 2130969177, appears in many other arrays at different offsets: 12 in
     * resourceIds1, 3 in resourceIds11 and 2 in resourceIds22.
     */
    public static final int[] resourceIds47 = new int[]{2130969177};
    public static final int[] resourceIds48;
    public static final int[] resourceIds49;
    public static final int[] resourceIds50;
    /**
     * Its one id is also offset 0 of resourceIds49, which adds 2130968704 at offset 1.
     */
    public static final int[] resourceIds51 = new int[]{2130968703};
    public static final int[] resourceIds52;
    public static final int[] resourceIds53;
    public static final int[] resourceIds54;
    public static final int[] resourceIds55;
    public static final int[] resourceIds56;
    public static final int[] resourceIds57;
    public static final int[] resourceIds58;
    public static final int[] resourceIds59;
    public static final int[] resourceIds60;
    public static final int[] resourceIds61;
    public static final int[] resourceIds62;
    public static final int[] resourceIds63;
    public static final int[] resourceIds64;
    public static final int[] resourceIds65;
    public static final int[] resourceIds66;
    public static final int[] resourceIds67;
    public static final int[] resourceIds68;
    public static final int[] resourceIds69;
    public static final int[] resourceIds70;
    public static final int[] resourceIds71;
    public static final int[] resourceIds72;
    public static final int[] resourceIds73;
    public static final int[] resourceIds74;
    public static final int[] resourceIds75;
    public static final int[] resourceIds76;
    public static final int[] resourceIds77;
    public static final int[] resourceIds78;
    public static final int[] resourceIds79;
    public static final int[] resourceIds80;
    public static final int[] resourceIds81;
    public static final int[] resourceIds82;
    public static final int[] resourceIds83;
    public static final int[] resourceIds84;
    public static final int[] resourceIds85;
    public static final int[] resourceIds86;
    public static final int[] resourceIds87;
    public static final int[] resourceIds88;
    public static final int[] resourceIds89;
    public static final int[] resourceIds90;
    public static final int[] resourceIds91;
    public static final int[] resourceIds92;
    public static final int[] resourceIds93;
    public static final int[] resourceIds94;
    public static final int[] resourceIds95;
    public static final int[] resourceIds96;
    public static final int[] resourceIds97;
    public static final int[] resourceIds98;
    public static final int[] resourceIds99;
    public static final int[] resourceIds100;
    public static final int[] resourceIds101;
    public static final int[] resourceIds102;
    public static final int[] resourceIds103;
    public static final int[] resourceIds104;
    public static final int[] resourceIds105;
    public static final int[] resourceIds106;
    public static final int[] resourceIds107;
    public static final int[] resourceIds108;
    public static final int[] resourceIds109;
    public static final int[] resourceIds110;
    public static final int[] resourceIds111;
    public static final int[] resourceIds112;
    public static final int[] resourceIds113;
    public static final int[] resourceIds114;
    public static final int[] resourceIds115;
    public static final int[] resourceIds116;
    public static final int[] resourceIds117;
    public static final int[] resourceIds118;
    public static final int[] resourceIds119;
    public static final int[] resourceIds120;
    public static final int[] resourceIds121;
    public static final int[] resourceIds122;
    public static final int[] resourceIds123;
    public static final int[] resourceIds124;
    /**
     * Its one id, 16843161, is offset 1 of resourceIds9 and offset 0 of resourceIds10.
     */
    public static final int[] resourceIds125 = new int[]{16843161};
    public static final int[] resourceIds126;
    public static final int[] resourceIds127;
    /**
     * Its one id, 2130970276, also ends resourceIds80 (offset 10 of 11) and resourceIds83 (offset
     * 1 of 2).
     */
    public static final int[] resourceIds128 = new int[]{2130970276};
    public static final int[] resourceIds129;
    public static final int[] resourceIds130;
    public static final int[] resourceIds131;
    public static final int[] resourceIds132;
    public static final int[] resourceIds133;
    public static final int[] resourceIds134;
    public static final int[] resourceIds135;
    public static final int[] resourceIds136;
    public static final int[] resourceIds137;
    public static final int[] resourceIds138;
    public static final int[] resourceIds139;
    public static final int[] resourceIds140;
    public static final int[] resourceIds141;
    public static final int[] resourceIds142;
    /**
     * Last array field declared; it is filled by the final statement of the static block.
     */
    public static final int[] resourceIds143;

    static {
        // The static block runs once, during class initialization, after the field initializers
        // written above it, since Java runs both in source order; none of them reads another
        // field, so that order does not change any value. resourceIds1 holds 29 ids in ascending
        // order, valid offsets 0 to 28; five of its ids also appear in resourceIds5, and several,
        // such as 2130968984 to 2130968989, recur in resourceIds135.
        resourceIds1 = new int[]{2130968668, 2130968676, 2130968677, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130969089, 2130969129, 2130969130, 2130969177, 2130969329, 2130969337, 2130969345, 2130969346, 2130969350, 2130969371, 2130969400, 2130969544, 2130969746, 2130969819, 2130969839, 2130969840, 2130970054, 2130970058, 2130970208, 2130970222};
        // Single id, also the first entry of resourceIds27 and the entry at offset 11 in
        // resourceIds39 and resourceIds42, so the same id sits at a different offset in different
        // arrays and an offset taken from one cannot be reused on another.
        resourceIds3 = new int[]{16843071};
        // Six ids, five of them shared with resourceIds1 but at other offsets: 2130969329 is at
        // offset 3 here and at offset 13 in resourceIds1. 2130968896, at offset 2, is the one id
        // not found in resourceIds1.
        resourceIds5 = new int[]{2130968668, 2130968676, 2130968896, 2130969329, 2130970058, 2130970222};
        resourceIds6 = new int[]{2130969211, 2130969378};
        resourceIds7 = new int[]{16842994, 2130968747, 2130968750, 2130969532, 2130969533, 2130969741, 2130969955, 2130969978};
        // Holds the same six ids in the same order as resourceIds124, but the two are separate
        // array objects: resourceIds8 == resourceIds124 is false, Arrays.equals on them is true,
        // and a write to an element of one leaves the other unchanged.
        resourceIds8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Two ids; 16843161 at offset 1 here is the lone id of resourceIds125 and the first id of
        // resourceIds10, again one id at different offsets across arrays.
        resourceIds9 = new int[]{16842960, 16843161};
        resourceIds10 = new int[]{16843161, 16843849, 16843850, 16843851};
        resourceIds11 = new int[]{16842964, 16843919, 16844096, 2130969177, 2130969212, 2130969521, 2130969522, 2130969523, 2130970032};
        resourceIds12 = new int[]{2130970023, 2130970024, 2130970028, 2130970029};
        resourceIds13 = new int[]{2130969516, 2130969517, 2130969518};
        resourceIds15 = new int[]{16843033, 2130970010, 2130970205, 2130970206};
        resourceIds16 = new int[]{16843074, 2130970198, 2130970199, 2130970200};
        resourceIds17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // 22 ids, offsets 0 to 21. It contains 2130969288, 2130969298, 2130970113 and 2130970168,
        // which also end resourceIds131; here two further ids, 2130969431 and 2130969525, sit
        // between 2130969298 and 2130970113, so those shared ids do not keep the same spacing in
        // both arrays.
        resourceIds18 = new int[]{16842804, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130969155, 2130969156, 2130969157, 2130969158, 2130969160, 2130969161, 2130969162, 2130969163, 2130969181, 2130969250, 2130969288, 2130969298, 2130969431, 2130969525, 2130970113, 2130970168};
        // 127 ids in ascending order, offsets 0 to 126; since the position constants stop at 73,
        // any of them is in range for this array.
        resourceIds19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968618, 2130968624, 2130968625, 2130968626, 2130968627, 2130968657, 2130968719, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968752, 2130968753, 2130968842, 2130968853, 2130968909, 2130968911, 2130968912, 2130968914, 2130968915, 2130968916, 2130968917, 2130968943, 2130968945, 2130968967, 2130968999, 2130969120, 2130969125, 2130969126, 2130969135, 2130969140, 2130969168, 2130969169, 2130969173, 2130969174, 2130969176, 2130969345, 2130969364, 2130969528, 2130969529, 2130969530, 2130969531, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969778, 2130969779, 2130969780, 2130969818, 2130969820, 2130969847, 2130969849, 2130969850, 2130969851, 2130969889, 2130969894, 2130969896, 2130969897, 2130969995, 2130969996, 2130970074, 2130970136, 2130970138, 2130970139, 2130970140, 2130970142, 2130970143, 2130970144, 2130970145, 2130970156, 2130970157, 2130970225, 2130970226, 2130970229, 2130970230, 2130970284, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304, 2130970305, 2130970306, 2130970307, 2130970308, 2130970309};
        // 27 ids. Runs of nearby ids do not keep offsets in step: 2130968680 to 2130968684 sit at
        // offsets 2 to 6, but 2130968685 is absent, so 2130968686 follows at offset 7.
        resourceIds20 = new int[]{2130968655, 2130968669, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130969347, 2130969348, 2130969430, 2130969635, 2130969640, 2130969755, 2130969757, 2130970282, 2130970283};
        resourceIds21 = new int[]{16843065, 2130969334, 2130969372, 2130969377, 2130969685, 2130969943, 2130969945, 2130970239, 2130970242, 2130970249};
        // Seventeen ids; 2130969177 at offset 2 is the single id of resourceIds47 and recurs in
        // resourceIds1, resourceIds11, resourceIds48, resourceIds50, resourceIds75,
        // resourceIds100, resourceIds102, resourceIds114 and resourceIds121, each time at its own
        // offset.
        resourceIds22 = new int[]{2130968622, 2130968678, 2130969177, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969338, 2130969679, 2130969745, 2130969770, 2130969772, 2130969773, 2130969861};
        resourceIds23 = new int[]{16843072, 2130968974, 2130969394, 2130969901, 2130969909};
        // Its first five ids, 16843039 through 2130968705, match the first five of resourceIds118
        // in order, so offsets 0 to 4 pick the same ids in both; from offset 5 on the two differ,
        // 2130968706 here against 2130969002 there.
        resourceIds24 = new int[]{16843039, 16843040, 16843840, 2130968678, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968711, 2130968712, 2130968713, 2130968714, 2130969310, 2130969575, 2130969576, 2130969577, 2130969770, 2130969772, 2130969773, 2130969777, 2130969901, 2130969909, 2130969939};
        resourceIds26 = new int[]{2130969846, 2130969937};
        // Thirteen ids ending with 2130968990, 2130968991, 2130968993, 2130968994 and 2130968996;
        // resourceIds117 has the full run 2130968990 to 2130968996, including 2130968992 and
        // 2130968995, so 2130968993 is at offset 10 here but offset 3 there.
        resourceIds27 = new int[]{16843071, 16843072, 2130968768, 2130968769, 2130968770, 2130968774, 2130968775, 2130968778, 2130968990, 2130968991, 2130968993, 2130968994, 2130968996};
        // Eleven consecutive ids, 2130968780 to 2130968790, with none skipped, so the id at offset
        // i is 2130968780 + i; offset 10, the last, holds 2130968790.
        resourceIds28 = new int[]{2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790};
        resourceIds29 = new int[]{16843016, 2130968839, 2130968840, 2130968841};
        // 42 ids, offsets 0 to 41. The pair 2130969901 and 2130969909 sits at offsets 37 and 38
        // here, while the same pair forms the whole of resourceIds84 at offsets 0 and 1, which is
        // why an offset belongs to one array and never to the id alone.
        resourceIds30 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968845, 2130968846, 2130968850, 2130968851, 2130968854, 2130968855, 2130968856, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968869, 2130968870, 2130968871, 2130968873, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130969195, 2130969335, 2130969351, 2130969356, 2130969870, 2130969901, 2130969909, 2130969951, 2130970158, 2130970173};
        resourceIds31 = new int[]{2130968844, 2130968865, 2130968866, 2130968867, 2130969898, 2130969979, 2130969981};
        resourceIds32 = new int[]{2130969373, 2130969375, 2130969376};
        resourceIds33 = new int[]{2130968885, 2130968888};
        resourceIds34 = new int[]{2130968886, 2130969613, 2130969899};
        resourceIds35 = new int[]{2130968900, 2130968901, 2130968902, 2130968997, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969231, 2130969300, 2130969639, 2130969878, 2130969880, 2130970033, 2130970208, 2130970210, 2130970211, 2130970218, 2130970221, 2130970224};
        resourceIds36 = new int[]{2130969446, 2130969447};
        resourceIds37 = new int[]{16843173, 16843551, 16844359, 2130968634, 2130969426};
        resourceIds38 = new int[]{16843015, 2130968744, 2130968755, 2130968756};
        // More than a hundred ids. Its first thirteen match those of resourceIds42, but
        // resourceIds42 then inserts 16843189 and 16843190, so from there on its entries sit two
        // places later: 16843551 is at offset 13 here and at offset 15 in resourceIds42.
        resourceIds39 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968639, 2130968642, 2130968700, 2130968701, 2130968702, 2130968837, 2130968979, 2130968980, 2130969154, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969325, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969495, 2130969496, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969509, 2130969520, 2130969735, 2130969736, 2130969786, 2130969801, 2130969811, 2130969841, 2130969842, 2130969843, 2130970252, 2130970254, 2130970256, 2130970289};
        // Shares the long ascending block starting at 2130969448 with resourceIds39 and
        // resourceIds42, but its earlier entries differ (16842965 to 16842969 appear only here
        // among the three), so that block starts at a different offset in each of the three
        // arrays.
        resourceIds40 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968700, 2130968701, 2130968702, 2130968837, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968976, 2130968979, 2130968980, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969325, 2130969439, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969495, 2130969496, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969509, 2130969514, 2130969520};
        resourceIds41 = new int[]{2130968982, 2130969806};
        // Unlike resourceIds39, this array leaves 2130969466 and 2130969489 out of the block
        // starting at 2130969448, so inside that block its offsets fall one further behind
        // resourceIds39 after each missing id.
        resourceIds42 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968639, 2130968642, 2130968700, 2130968701, 2130968702, 2130968837, 2130968975, 2130968979, 2130968980, 2130969118, 2130969154, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969325, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969490, 2130969491, 2130969492, 2130969493, 2130969495, 2130969496, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969509, 2130969520, 2130969735, 2130969736, 2130969786, 2130969801, 2130969811, 2130969843, 2130970021, 2130970254, 2130970256};
        resourceIds43 = new int[]{2130969425, 2130970031};
        resourceIds44 = new int[]{16842931, 2130969443, 2130969444, 2130969445, 2130969494, 2130969507, 2130969508};
        resourceIds45 = new int[]{2130968654, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969090, 2130969091, 2130969092, 2130969681};
        resourceIds46 = new int[]{2130968651, 2130968652, 2130968697, 2130968908, 2130969159, 2130969309, 2130969994, 2130970179};
        resourceIds48 = new int[]{2130968899, 2130969177, 2130969222, 2130969223, 2130969335, 2130969951, 2130969965};
        resourceIds49 = new int[]{2130968703, 2130968704};
        resourceIds50 = new int[]{16842766, 2130968678, 2130968679, 2130968718, 2130969177, 2130969195, 2130969239, 2130969240, 2130969335, 2130969349, 2130969637, 2130969836, 2130969870, 2130969901, 2130969909, 2130969951, 2130970274};
        resourceIds52 = new int[]{2130969411, 2130969526};
        // Eight consecutive ids, 2130969289 to 2130969296, so offset i holds 2130969289 + i; with
        // eight entries only offsets 0 to 7 are in range.
        resourceIds53 = new int[]{2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296};
        resourceIds54 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969287, 2130969297, 2130969298, 2130969299, 2130970261};
        resourceIds55 = new int[]{16843017, 16843264, 2130969302};
        // Three ids; resourceIds57 holds the same ids minus 16842960, so 16842961 is at offset 2
        // here and offset 1 there, and an offset of 2 is out of range for resourceIds57.
        resourceIds56 = new int[]{16842755, 16842960, 16842961};
        resourceIds57 = new int[]{16842755, 16842961};
        resourceIds58 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        resourceIds59 = new int[]{16843173, 16844052};
        resourceIds60 = new int[]{2130968636, 2130968715, 2130968737, 2130968998, 2130969078, 2130969365, 2130969366, 2130969367, 2130969368, 2130969768, 2130969872, 2130969873, 2130969875, 2130970292};
        resourceIds61 = new int[]{2130969575, 2130969576, 2130969577, 2130969770, 2130969772, 2130969773, 2130969775, 2130969777};
        resourceIds62 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969082, 2130969306, 2130969735, 2130969737, 2130970252, 2130970254, 2130970256};
        // 21 ids, offsets 0 to 20. Its first 16 entries equal those of resourceIds65; the last
        // five differ by one step, 2130970294 to 2130970298 here against 2130970293 to 2130970297
        // there, so offset 16 yields 2130970294 here but 2130970293 in resourceIds65.
        resourceIds63 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969082, 2130969306, 2130969735, 2130969737, 2130970254, 2130970256, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298};
        resourceIds64 = new int[]{2130969082, 2130969154, 2130969306, 2130969423, 2130969737, 2130969786, 2130969795, 2130969796, 2130969797, 2130969798, 2130969982, 2130970254};
        resourceIds65 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969082, 2130969306, 2130969735, 2130969737, 2130970254, 2130970256, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297};
        resourceIds66 = new int[]{2130969306, 2130969737, 2130969738, 2130969739, 2130969758, 2130969760, 2130969761, 2130970258, 2130970259, 2130970260, 2130970286, 2130970287, 2130970288};
        // 76 ids, offsets 0 to 75. Its copy of the block from 2130969448 runs straight to
        // 2130969481 and then resumes at 2130969483, leaving out 2130969482, which resourceIds39
        // includes.
        resourceIds67 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968700, 2130968701, 2130968702, 2130968837, 2130968979, 2130968980, 2130969325, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969495, 2130969496, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969509, 2130969520, 2130969636, 2130969642, 2130969684, 2130969688};
        resourceIds68 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969130, 2130969138, 2130969660, 2130969949};
        resourceIds69 = new int[]{16842931, 16842996, 16842997, 16843137};
        resourceIds70 = new int[]{2130969370, 2130969374, 2130970248};
        resourceIds71 = new int[]{16843436, 16843437};
        resourceIds72 = new int[]{2130968671, 2130968672, 2130968673, 2130968674, 2130968678};
        resourceIds73 = new int[]{2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590};
        resourceIds74 = new int[]{16843296, 16843916, 2130969167, 2130969974, 2130969975, 2130969976, 2130969977};
        resourceIds75 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968678, 2130968679, 2130969008, 2130969177, 2130969350, 2130969352, 2130969353, 2130969354, 2130969357, 2130969358, 2130969870, 2130969901, 2130969909, 2130970046, 2130970047, 2130970223};
        resourceIds76 = new int[]{16842766, 2130968843, 2130969898, 2130969981};
        resourceIds77 = new int[]{16843277, 2130968678, 2130969103, 2130969104, 2130969105, 2130969106, 2130969752, 2130969848, 2130970311, 2130970312, 2130970313};
        resourceIds78 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969392, 2130969404, 2130969405, 2130969412, 2130969413, 2130969418};
        resourceIds79 = new int[]{16843237, 2130968771, 2130968845, 2130968847, 2130968848, 2130968849, 2130968850, 2130969870, 2130969901, 2130969909, 2130970025, 2130970046, 2130970047};
        resourceIds80 = new int[]{16843015, 2130968744, 2130968746, 2130968748, 2130968749, 2130968755, 2130968836, 2130968852, 2130969200, 2130969207, 2130970276};
        resourceIds81 = new int[]{2130970026, 2130970027};
        resourceIds82 = new int[]{2130969131, 2130969136, 2130969137, 2130969139, 2130969432};
        resourceIds83 = new int[]{2130968755, 2130970276};
        // Just the pair 2130969901 and 2130969909, which also appears, in that order, inside
        // resourceIds23, resourceIds24, resourceIds30, resourceIds50, resourceIds75,
        // resourceIds79, resourceIds101, resourceIds102, resourceIds117, resourceIds118,
        // resourceIds121 and resourceIds133.
        resourceIds84 = new int[]{2130969901, 2130969909};
        resourceIds85 = new int[]{2130970183, 2130970184, 2130970185, 2130970186, 2130970243, 2130970244, 2130970245};
        // Three ids that differ from resourceIds87 only at offset 0, 16843958 here against
        // 16842804 there; offsets 1 and 2 give the same ids in both.
        resourceIds86 = new int[]{16843958, 16844159, 2130969525};
        resourceIds87 = new int[]{16842804, 16844159, 2130969525};
        resourceIds88 = new int[]{2130968678, 2130968887, 2130969424};
        resourceIds89 = new int[]{2130969545, 2130969547, 2130969745, 2130970055, 2130970209};
        resourceIds90 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        resourceIds91 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968635, 2130968983, 2130969357, 2130969358, 2130969756, 2130969944, 2130970232};
        resourceIds92 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969835, 2130970048};
        resourceIds93 = new int[]{2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694};
        resourceIds94 = new int[]{2130968639, 2130968642, 2130969154, 2130969734, 2130969736, 2130969786, 2130969841, 2130969842, 2130969843, 2130970254};
        resourceIds95 = new int[]{2130969759, 2130969762};
        resourceIds96 = new int[]{2130968648, 2130969079, 2130969439, 2130969695, 2130969735, 2130969952};
        resourceIds97 = new int[]{2130969107, 2130969440};
        resourceIds98 = new int[]{2130970110, 2130970111, 2130970112};
        // Five ids ending in 2130969901 without 2130969909, which resourceIds84 and many other
        // arrays place right after it.
        resourceIds99 = new int[]{16843093, 16843097, 16843173, 2130969574, 2130969901};
        resourceIds100 = new int[]{2130968615, 2130968678, 2130969177, 2130969390, 2130969391, 2130969396, 2130969397, 2130969401, 2130969402, 2130969403, 2130969415, 2130969416, 2130969417, 2130969418, 2130969429, 2130969678};
        resourceIds101 = new int[]{2130969328, 2130969399, 2130969680, 2130969770, 2130969775, 2130969777, 2130969901, 2130969909};
        resourceIds102 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968721, 2130969136, 2130969137, 2130969165, 2130969177, 2130969328, 2130969391, 2130969393, 2130969395, 2130969396, 2130969397, 2130969398, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969414, 2130969416, 2130969418, 2130969419, 2130969678, 2130969901, 2130969909, 2130970049, 2130970050, 2130970051, 2130970052, 2130970233};
        resourceIds103 = new int[]{2130968884, 2130970108};
        resourceIds104 = new int[]{2130968656, 2130969151, 2130969152, 2130969153, 2130969524, 2130969632, 2130969641, 2130969740, 2130969750, 2130969764, 2130969871, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970234, 2130970235, 2130970236};
        resourceIds105 = new int[]{16843126, 16843465, 2130969767};
        resourceIds106 = new int[]{2130970022};
        resourceIds107 = new int[]{16842972, 16843551, 2130969482, 2130969735, 2130970289};
        resourceIds108 = new int[]{2130969613};
        resourceIds109 = new int[]{2130969686, 2130970281};
        resourceIds110 = new int[]{2130969769, 2130969776};
        resourceIds111 = new int[]{16842948, 16842987, 16842993, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969441, 2130969868, 2130969993, 2130970011};
        resourceIds112 = new int[]{2130969380};
        resourceIds113 = new int[]{2130968710};
        resourceIds114 = new int[]{16842804, 16843087, 16843088, 2130968678, 2130969108, 2130969111, 2130969177, 2130969301, 2130969336, 2130969745, 2130970046, 2130970047, 2130970207};
        resourceIds115 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968640, 2130968641, 2130968658, 2130968667, 2130968678, 2130968889, 2130968972, 2130969110, 2130969312, 2130969328, 2130969336, 2130969359, 2130969438, 2130969844, 2130969845, 2130969886, 2130969887, 2130969888, 2130970053, 2130970064, 2130970275, 2130970290};
        // Ten ids: 2130969003 to 2130969007, then 2130969010 to 2130969014, with 2130969008 and
        // 2130969009 absent. Offsets 0 to 4 hold 2130969003 + offset, while offsets 5 to 9 hold
        // 2130969005 + offset; for example offset 5 gives 2130969010.
        resourceIds116 = new int[]{2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014};
        resourceIds117 = new int[]{2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130969901, 2130969909, 2130970046, 2130970047};
        // Eight ids; the five at the front are shared with resourceIds24, and its last two,
        // 2130969901 and 2130969909, sit at offsets 6 and 7.
        resourceIds118 = new int[]{16843039, 16843040, 16843840, 2130968678, 2130968705, 2130969002, 2130969901, 2130969909};
        resourceIds119 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969326, 2130969327, 2130969427, 2130969428, 2130969687, 2130970180, 2130970181, 2130970182, 2130970187, 2130970188, 2130970189, 2130970193, 2130970194, 2130970195, 2130970196, 2130970197, 2130970201, 2130970202, 2130970203, 2130970239, 2130970240, 2130970241, 2130970246, 2130970247, 2130970248};
        resourceIds120 = new int[]{2130969984, 2130969985, 2130969986};
        resourceIds121 = new int[]{16843039, 2130968613, 2130968644, 2130968675, 2130968678, 2130968679, 2130969177, 2130969633, 2130969901, 2130969909};
        resourceIds122 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969819};
        resourceIds123 = new int[]{16842960, 2130968981};
        // Same six ids in the same order as resourceIds8, held in a second, independent array
        // object.
        resourceIds124 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        resourceIds126 = new int[]{2130969112};
        resourceIds127 = new int[]{16843044, 16843045, 16843074, 2130969954, 2130970004, 2130970070, 2130970071, 2130970075, 2130970190, 2130970191, 2130970192, 2130970238, 2130970250, 2130970251};
        resourceIds129 = new int[]{16842754, 16842994, 16843087};
        // 27 ids in ascending order covering 2130970078 to 2130970106 except 2130970100 and
        // 2130970103. Up to offset 21 the id is 2130970078 + offset; offset 22 holds 2130970101
        // rather than 2130970100, and the last, offset 26, holds 2130970106, so ids cannot be
        // turned into offsets by subtraction across the gaps.
        resourceIds130 = new int[]{2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970101, 2130970102, 2130970104, 2130970105, 2130970106};
        resourceIds131 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969288, 2130969298, 2130970113, 2130970168};
        resourceIds132 = new int[]{2130970163};
        // 74 ids, offsets 0 to 73, so the largest position value in the class, 73, falls exactly
        // on its last entry, 2130970063, and 74 or above would be out of range.
        resourceIds133 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969080, 2130969081, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969208, 2130969209, 2130969213, 2130969330, 2130969331, 2130969332, 2130969333, 2130969341, 2130969342, 2130969343, 2130969344, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969803, 2130969804, 2130969805, 2130969832, 2130969833, 2130969834, 2130969901, 2130969909, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970061, 2130970062, 2130970063};
        resourceIds134 = new int[]{16842804, 2130969193, 2130969194};
        resourceIds135 = new int[]{16842927, 16843072, 2130968745, 2130968897, 2130968898, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130969544, 2130969546, 2130969634, 2130969678, 2130969743, 2130969744, 2130969819, 2130970054, 2130970056, 2130970057, 2130970208, 2130970212, 2130970213, 2130970214, 2130970215, 2130970216, 2130970217, 2130970219, 2130970220};
        resourceIds136 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968678, 2130969950};
        // Twelve ids: 16843552 to 16843560, then 16843770, 16843840 and 2130970252. Its start
        // matches resourceIds62 minus that array's first id, 16843551, so the shared ids sit one
        // offset earlier here; 16843552 is offset 0 here and offset 1 there.
        resourceIds137 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970252};
        resourceIds138 = new int[]{16842960, 2130968664, 2130968977, 2130968978, 2130969171, 2130969440, 2130969732, 2130969786, 2130970012, 2130970253, 2130970255};
        resourceIds139 = new int[]{2130968981, 2130969857, 2130969858, 2130969859, 2130969860};
        resourceIds140 = new int[]{16842752, 16842970, 2130969771, 2130969774, 2130970178};
        resourceIds141 = new int[]{16842964, 2130968678, 2130968679};
        // Single id, so only offset 0 is valid; 16842948 also begins resourceIds39, resourceIds40,
        // resourceIds42, resourceIds67 and resourceIds111.
        resourceIds142 = new int[]{16842948};
        // Last assignment in the block. Because the compiler requires each blank final array to be
        // assigned here and every assignment in the class creates a new array, no array field is
        // null once initialization completes, the two zero-length ones included.
        resourceIds143 = new int[]{16842960, 16842994, 16842995};
    }
}
