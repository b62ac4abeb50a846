/*
 * Declares a fixed table of 1,106 named int constants and nothing else: no methods, no instance
 * state and no setup code. The values form one unbroken ascending run from 2131165621 to
 * 2131166726. That run follows the names in plain string order, not the number written in each
 * name, so px_1, px_10, px_100 and px_1000 hold four consecutive values. Every field is static,
 * final and set from a literal, which makes each one a compile-time constant; javac copies the
 * value into any class that reads it, so a changed value only takes effect in code recompiled
 * against this class. No two fields share a value.
 */
package app.core;

/**
 * Marked final so it cannot be subclassed. With no constructor declared, javac supplies a public
 * no-argument one, but an instance would carry no state, so every field is read through the class
 * name, as in PxDimens.px_12. Nothing here is computed at run time: all members are static final
 * ints with literal initializers, and the class does no work when it loads.
 */
public final class PxDimens {
    /**
     * First and smallest value in the table. Any field's value equals 2131165621 plus that field's
     * zero-based position when all names are sorted as Java strings. For example, px_1000 sits at
     * position 3, giving 2131165621 + 3 = 2131165624. There is no px_0 and no px_minus_0, so the
     * run starts here with suffix 1.
     */
    public static final int px_1 = 2131165621;

    /**
     * Comes straight after px_1 because a string sorts before any longer string it is a prefix of,
     * and "px_1" is a prefix of "px_10". Its value is therefore 2131165621 + 1 = 2131165622, not
     * 2131165621 + 9. All values are distinct, so any group of these fields can appear together as
     * case labels in one switch without a duplicate-label compile error.
     */
    public static final int px_10 = 2131165622;

    /**
     * One above px_10, at 2131165623, even though the suffix jumps from 10 to 100. This shows that
     * the gap between two values says nothing about the gap between their suffixes. Code must not
     * work out a field's value from the number in its name; it has to use the field itself.
     */
    public static final int px_100 = 2131165623;

    /**
     * Placed after px_100 because "px_100" is a prefix of "px_1000". It comes before px_101
     * because the two names first differ at the digit after "px_10", and '0' sorts below '1'. A
     * numeric sort would put this name 900 places later, but here it sits at position 3 with value
     * 2131165624.
     */
    public static final int px_1000 = 2131165624;

    /**
     * Picks up the three-digit run again after the px_1000 insert, at position 4 and value
     * 2131165625. Without px_1000 ahead of it, this field would sit one lower. The same one-step
     * shift happens after each four-digit name, since every inserted name pushes all later values
     * up by one.
     */
    public static final int px_101 = 2131165625;

    public static final int px_102 = 2131165626;

    /**
     * One of seven four-digit suffixes in the table (1000, 1021, 1060, 1140, 1167, 1180 and 1530),
     * and all of them start with the digit 1. Each sits right after the three-digit name that
     * prefixes it. Here px_102 is 2131165626, this field is 2131165627 and px_103 is 2131165628.
     */
    public static final int px_1021 = 2131165627;

    public static final int px_103 = 2131165628;

    public static final int px_104 = 2131165629;

    public static final int px_105 = 2131165630;

    public static final int px_106 = 2131165631;

    /**
     * Wedged between px_106 and px_107 by the prefix rule, since "px_106" is a prefix of
     * "px_1060". The three values read 2131165631, 2131165632 and 2131165633. Tracing neighbours
     * like this is the quickest way to check that a table in string order still has no gap and no
     * repeat.
     */
    public static final int px_1060 = 2131165632;

    public static final int px_107 = 2131165633;

    public static final int px_108 = 2131165634;

    public static final int px_109 = 2131165635;

    public static final int px_11 = 2131165636;

    public static final int px_110 = 2131165637;

    public static final int px_111 = 2131165638;

    public static final int px_112 = 2131165639;

    public static final int px_113 = 2131165640;

    public static final int px_114 = 2131165641;

    /**
     * Follows px_114 (2131165641) with 2131165642 and is followed by px_115 at 2131165643. The
     * trailing zero in "1140" does not move it after px_115: the comparison stops deciding at the
     * fourth digit, where '4' sorts below '5', so the three-digit prefix decides the order.
     */
    public static final int px_1140 = 2131165642;

    public static final int px_115 = 2131165643;

    public static final int px_116 = 2131165644;

    /**
     * Goes right after px_116 because "px_116" prefixes "px_1167", even though suffixes 1160
     * through 1166 have no fields. Its position is 24, so its value is 2131165621 + 24 =
     * 2131165645. The next name, px_117 at 2131165646, does not start with "px_116" and sorts
     * after it.
     */
    public static final int px_1167 = 2131165645;

    public static final int px_117 = 2131165646;

    public static final int px_118 = 2131165647;

    /**
     * The sixth of the seven four-digit names, at position 27 with value 2131165648. After this
     * only px_1530 is left as an insert inside the digit-1 group. From px_119 onward the two-digit
     * and three-digit names again alternate with no four-digit entry until px_153.
     */
    public static final int px_1180 = 2131165648;

    public static final int px_119 = 2131165649;

    /**
     * Comes after px_119, not after px_11, because "px_12" and "px_119" first differ at their
     * second digit, where '2' sorts above '1'. Every name that starts with "px_11" comes first.
     * That covers px_11, the ten names px_110 to px_119 and the inserts px_1140, px_1167 and
     * px_1180, which is why px_11 is 2131165636 while this field is 2131165650.
     */
    public static final int px_12 = 2131165650;

    public static final int px_120 = 2131165651;

    public static final int px_121 = 2131165652;

    public static final int px_122 = 2131165653;

    public static final int px_123 = 2131165654;

    public static final int px_124 = 2131165655;

    public static final int px_125 = 2131165656;

    public static final int px_126 = 2131165657;

    public static final int px_127 = 2131165658;

    public static final int px_128 = 2131165659;

    public static final int px_129 = 2131165660;

    public static final int px_13 = 2131165661;

    public static final int px_130 = 2131165662;

    public static final int px_131 = 2131165663;

    public static final int px_132 = 2131165664;

    public static final int px_133 = 2131165665;

    public static final int px_134 = 2131165666;

    public static final int px_135 = 2131165667;

    public static final int px_136 = 2131165668;

    public static final int px_137 = 2131165669;

    public static final int px_138 = 2131165670;

    public static final int px_139 = 2131165671;

    public static final int px_14 = 2131165672;

    public static final int px_140 = 2131165673;

    public static final int px_141 = 2131165674;

    public static final int px_142 = 2131165675;

    public static final int px_143 = 2131165676;

    public static final int px_144 = 2131165677;

    public static final int px_145 = 2131165678;

    public static final int px_146 = 2131165679;

    public static final int px_147 = 2131165680;

    public static final int px_148 = 2131165681;

    public static final int px_149 = 2131165682;

    public static final int px_15 = 2131165683;

    public static final int px_150 = 2131165684;

    public static final int px_151 = 2131165685;

    public static final int px_152 = 2131165686;

    public static final int px_153 = 2131165687;

    /**
     * The last four-digit name, at position 67 with value 2131165688, between px_153 (2131165687)
     * and px_154 (2131165689). After it, each leading-digit group from 2 to 9 holds only one-,
     * two- and three-digit suffixes. That is why those groups all have the same size later on.
     */
    public static final int px_1530 = 2131165688;

    public static final int px_154 = 2131165689;

    public static final int px_155 = 2131165690;

    public static final int px_156 = 2131165691;

    public static final int px_157 = 2131165692;

    public static final int px_158 = 2131165693;

    public static final int px_159 = 2131165694;

    /**
     * Value 2131165695, which is the position of "px_16" among all sorted names plus the base
     * 2131165621, giving position 74. Up to here the group of names starting with 1 has taken in
     * five of its seven four-digit inserts plus px_1530, so six inserts lie below this value.
     */
    public static final int px_16 = 2131165695;

    public static final int px_160 = 2131165696;

    public static final int px_161 = 2131165697;

    public static final int px_162 = 2131165698;

    public static final int px_163 = 2131165699;

    public static final int px_164 = 2131165700;

    public static final int px_165 = 2131165701;

    public static final int px_166 = 2131165702;

    public static final int px_167 = 2131165703;

    public static final int px_168 = 2131165704;

    public static final int px_169 = 2131165705;

    public static final int px_17 = 2131165706;

    public static final int px_170 = 2131165707;

    public static final int px_171 = 2131165708;

    public static final int px_172 = 2131165709;

    public static final int px_173 = 2131165710;

    public static final int px_174 = 2131165711;

    public static final int px_175 = 2131165712;

    public static final int px_176 = 2131165713;

    public static final int px_177 = 2131165714;

    public static final int px_178 = 2131165715;

    public static final int px_179 = 2131165716;

    public static final int px_18 = 2131165717;

    public static final int px_180 = 2131165718;

    public static final int px_181 = 2131165719;

    public static final int px_182 = 2131165720;

    public static final int px_183 = 2131165721;

    public static final int px_184 = 2131165722;

    public static final int px_185 = 2131165723;

    public static final int px_186 = 2131165724;

    public static final int px_187 = 2131165725;

    public static final int px_188 = 2131165726;

    public static final int px_189 = 2131165727;

    public static final int px_19 = 2131165728;

    public static final int px_190 = 2131165729;

    public static final int px_191 = 2131165730;

    public static final int px_192 = 2131165731;

    public static final int px_193 = 2131165732;

    public static final int px_194 = 2131165733;

    public static final int px_195 = 2131165734;

    public static final int px_196 = 2131165735;

    public static final int px_197 = 2131165736;

    public static final int px_198 = 2131165737;

    /**
     * Last name that starts with the digit 1, at position 117 with value 2131165738. The digit-1
     * group holds 118 names: px_1, ten two-digit names px_10 to px_19, a hundred three-digit names
     * px_100 to px_199 and seven four-digit inserts. That sum sets where px_2 lands.
     */
    public static final int px_199 = 2131165738;

    /**
     * Starts the digit-2 group at 2131165739, which is 2131165621 + 118, the size of the digit-1
     * group. px_2 and px_1 are therefore 118 apart, not 1 apart. Any later field can be located by
     * adding the sizes of the groups that sort before it to the base value.
     */
    public static final int px_2 = 2131165739;

    /**
     * One past px_2, at 2131165740, because "px_2" prefixes "px_20". The pattern is the same as
     * px_1 to px_10: a shorter name always precedes longer names that extend it, so each one-digit
     * name is directly followed by its first two-digit extension.
     */
    public static final int px_20 = 2131165740;

    /**
     * Third name in the digit-2 group, at 2131165741, following px_20 by the prefix rule. From
     * here the group runs px_200 to px_209 and then px_21, the same interleaving seen in the
     * digit-1 group but with no four-digit inserts, so nothing shifts the values by an extra step.
     */
    public static final int px_200 = 2131165741;

    public static final int px_201 = 2131165742;

    public static final int px_202 = 2131165743;

    public static final int px_203 = 2131165744;

    public static final int px_204 = 2131165745;

    public static final int px_205 = 2131165746;

    public static final int px_206 = 2131165747;

    public static final int px_207 = 2131165748;

    public static final int px_208 = 2131165749;

    public static final int px_209 = 2131165750;

    public static final int px_21 = 2131165751;

    public static final int px_210 = 2131165752;

    public static final int px_211 = 2131165753;

    public static final int px_212 = 2131165754;

    public static final int px_213 = 2131165755;

    public static final int px_214 = 2131165756;

    public static final int px_215 = 2131165757;

    public static final int px_216 = 2131165758;

    public static final int px_217 = 2131165759;

    public static final int px_218 = 2131165760;

    public static final int px_219 = 2131165761;

    public static final int px_22 = 2131165762;

    public static final int px_220 = 2131165763;

    public static final int px_221 = 2131165764;

    public static final int px_222 = 2131165765;

    public static final int px_223 = 2131165766;

    public static final int px_224 = 2131165767;

    public static final int px_225 = 2131165768;

    public static final int px_226 = 2131165769;

    public static final int px_227 = 2131165770;

    public static final int px_228 = 2131165771;

    public static final int px_229 = 2131165772;

    public static final int px_23 = 2131165773;

    public static final int px_230 = 2131165774;

    public static final int px_231 = 2131165775;

    public static final int px_232 = 2131165776;

    public static final int px_233 = 2131165777;

    public static final int px_234 = 2131165778;

    public static final int px_235 = 2131165779;

    public static final int px_236 = 2131165780;

    public static final int px_237 = 2131165781;

    public static final int px_238 = 2131165782;

    public static final int px_239 = 2131165783;

    public static final int px_24 = 2131165784;

    public static final int px_240 = 2131165785;

    public static final int px_241 = 2131165786;

    public static final int px_242 = 2131165787;

    public static final int px_243 = 2131165788;

    public static final int px_244 = 2131165789;

    public static final int px_245 = 2131165790;

    public static final int px_246 = 2131165791;

    public static final int px_247 = 2131165792;

    public static final int px_248 = 2131165793;

    public static final int px_249 = 2131165794;

    public static final int px_25 = 2131165795;

    public static final int px_250 = 2131165796;

    public static final int px_251 = 2131165797;

    public static final int px_252 = 2131165798;

    public static final int px_253 = 2131165799;

    public static final int px_254 = 2131165800;

    public static final int px_255 = 2131165801;

    public static final int px_256 = 2131165802;

    public static final int px_257 = 2131165803;

    public static final int px_258 = 2131165804;

    public static final int px_259 = 2131165805;

    public static final int px_26 = 2131165806;

    public static final int px_260 = 2131165807;

    public static final int px_261 = 2131165808;

    public static final int px_262 = 2131165809;

    public static final int px_263 = 2131165810;

    public static final int px_264 = 2131165811;

    public static final int px_265 = 2131165812;

    public static final int px_266 = 2131165813;

    public static final int px_267 = 2131165814;

    public static final int px_268 = 2131165815;

    public static final int px_269 = 2131165816;

    public static final int px_27 = 2131165817;

    public static final int px_270 = 2131165818;

    public static final int px_271 = 2131165819;

    public static final int px_272 = 2131165820;

    public static final int px_273 = 2131165821;

    public static final int px_274 = 2131165822;

    public static final int px_275 = 2131165823;

    public static final int px_276 = 2131165824;

    public static final int px_277 = 2131165825;

    public static final int px_278 = 2131165826;

    public static final int px_279 = 2131165827;

    public static final int px_28 = 2131165828;

    public static final int px_280 = 2131165829;

    public static final int px_281 = 2131165830;

    public static final int px_282 = 2131165831;

    public static final int px_283 = 2131165832;

    public static final int px_284 = 2131165833;

    public static final int px_285 = 2131165834;

    public static final int px_286 = 2131165835;

    public static final int px_287 = 2131165836;

    public static final int px_288 = 2131165837;

    public static final int px_289 = 2131165838;

    public static final int px_29 = 2131165839;

    public static final int px_290 = 2131165840;

    public static final int px_291 = 2131165841;

    public static final int px_292 = 2131165842;

    public static final int px_293 = 2131165843;

    public static final int px_294 = 2131165844;

    public static final int px_295 = 2131165845;

    public static final int px_296 = 2131165846;

    public static final int px_297 = 2131165847;

    public static final int px_298 = 2131165848;

    /**
     * Closes the digit-2 group at 2131165849. From px_2 at 2131165739 to here spans 111 values:
     * px_2, ten names px_20 to px_29 and a hundred names px_200 to px_299. This 111-name size
     * repeats for every leading digit from 2 to 9.
     */
    public static final int px_299 = 2131165849;

    /**
     * Opens the digit-3 group at 2131165739 + 111 = 2131165850. In general px_d equals 2131165739
     * + 111 × (d − 2) for d from 2 to 9. Here d = 3 gives 2131165739 + 111 = 2131165850, which
     * matches.
     */
    public static final int px_3 = 2131165850;

    public static final int px_30 = 2131165851;

    public static final int px_300 = 2131165852;

    public static final int px_301 = 2131165853;

    public static final int px_302 = 2131165854;

    public static final int px_303 = 2131165855;

    public static final int px_304 = 2131165856;

    public static final int px_305 = 2131165857;

    public static final int px_306 = 2131165858;

    public static final int px_307 = 2131165859;

    public static final int px_308 = 2131165860;

    public static final int px_309 = 2131165861;

    public static final int px_31 = 2131165862;

    public static final int px_310 = 2131165863;

    public static final int px_311 = 2131165864;

    public static final int px_312 = 2131165865;

    public static final int px_313 = 2131165866;

    public static final int px_314 = 2131165867;

    public static final int px_315 = 2131165868;

    public static final int px_316 = 2131165869;

    public static final int px_317 = 2131165870;

    public static final int px_318 = 2131165871;

    public static final int px_319 = 2131165872;

    public static final int px_32 = 2131165873;

    public static final int px_320 = 2131165874;

    public static final int px_321 = 2131165875;

    public static final int px_322 = 2131165876;

    public static final int px_323 = 2131165877;

    public static final int px_324 = 2131165878;

    public static final int px_325 = 2131165879;

    public static final int px_326 = 2131165880;

    public static final int px_327 = 2131165881;

    public static final int px_328 = 2131165882;

    public static final int px_329 = 2131165883;

    public static final int px_33 = 2131165884;

    public static final int px_330 = 2131165885;

    public static final int px_331 = 2131165886;

    public static final int px_332 = 2131165887;

    public static final int px_333 = 2131165888;

    public static final int px_334 = 2131165889;

    public static final int px_335 = 2131165890;

    public static final int px_336 = 2131165891;

    public static final int px_337 = 2131165892;

    public static final int px_338 = 2131165893;

    public static final int px_339 = 2131165894;

    public static final int px_34 = 2131165895;

    public static final int px_340 = 2131165896;

    public static final int px_341 = 2131165897;

    public static final int px_342 = 2131165898;

    public static final int px_343 = 2131165899;

    public static final int px_344 = 2131165900;

    public static final int px_345 = 2131165901;

    public static final int px_346 = 2131165902;

    public static final int px_347 = 2131165903;

    public static final int px_348 = 2131165904;

    public static final int px_349 = 2131165905;

    public static final int px_35 = 2131165906;

    public static final int px_350 = 2131165907;

    public static final int px_351 = 2131165908;

    public static final int px_352 = 2131165909;

    public static final int px_353 = 2131165910;

    public static final int px_354 = 2131165911;

    public static final int px_355 = 2131165912;

    public static final int px_356 = 2131165913;

    public static final int px_357 = 2131165914;

    public static final int px_358 = 2131165915;

    public static final int px_359 = 2131165916;

    public static final int px_36 = 2131165917;

    public static final int px_360 = 2131165918;

    public static final int px_361 = 2131165919;

    public static final int px_362 = 2131165920;

    public static final int px_363 = 2131165921;

    public static final int px_364 = 2131165922;

    public static final int px_365 = 2131165923;

    public static final int px_366 = 2131165924;

    public static final int px_367 = 2131165925;

    public static final int px_368 = 2131165926;

    public static final int px_369 = 2131165927;

    public static final int px_37 = 2131165928;

    public static final int px_370 = 2131165929;

    public static final int px_371 = 2131165930;

    public static final int px_372 = 2131165931;

    public static final int px_373 = 2131165932;

    public static final int px_374 = 2131165933;

    public static final int px_375 = 2131165934;

    public static final int px_376 = 2131165935;

    public static final int px_377 = 2131165936;

    public static final int px_378 = 2131165937;

    public static final int px_379 = 2131165938;

    public static final int px_38 = 2131165939;

    public static final int px_380 = 2131165940;

    public static final int px_381 = 2131165941;

    public static final int px_382 = 2131165942;

    public static final int px_383 = 2131165943;

    public static final int px_384 = 2131165944;

    public static final int px_385 = 2131165945;

    public static final int px_386 = 2131165946;

    public static final int px_387 = 2131165947;

    public static final int px_388 = 2131165948;

    public static final int px_389 = 2131165949;

    public static final int px_39 = 2131165950;

    public static final int px_390 = 2131165951;

    public static final int px_391 = 2131165952;

    public static final int px_392 = 2131165953;

    public static final int px_393 = 2131165954;

    public static final int px_394 = 2131165955;

    public static final int px_395 = 2131165956;

    public static final int px_396 = 2131165957;

    public static final int px_397 = 2131165958;

    public static final int px_398 = 2131165959;

    public static final int px_399 = 2131165960;

    /**
     * Opens the digit-4 group. The formula gives 2131165739 + 111 × 2 = 2131165961, which matches.
     * px_4 and px_40 differ by one, px_4 and px_400 by two, so a field's value only orders it
     * among its neighbours and carries no size of its own.
     */
    public static final int px_4 = 2131165961;

    public static final int px_40 = 2131165962;

    public static final int px_400 = 2131165963;

    public static final int px_401 = 2131165964;

    public static final int px_402 = 2131165965;

    public static final int px_403 = 2131165966;

    public static final int px_404 = 2131165967;

    public static final int px_405 = 2131165968;

    public static final int px_406 = 2131165969;

    public static final int px_407 = 2131165970;

    public static final int px_408 = 2131165971;

    public static final int px_409 = 2131165972;

    public static final int px_41 = 2131165973;

    public static final int px_410 = 2131165974;

    public static final int px_411 = 2131165975;

    public static final int px_412 = 2131165976;

    public static final int px_413 = 2131165977;

    public static final int px_414 = 2131165978;

    public static final int px_415 = 2131165979;

    public static final int px_416 = 2131165980;

    public static final int px_417 = 2131165981;

    public static final int px_418 = 2131165982;

    public static final int px_419 = 2131165983;

    public static final int px_42 = 2131165984;

    public static final int px_420 = 2131165985;

    public static final int px_421 = 2131165986;

    public static final int px_422 = 2131165987;

    public static final int px_423 = 2131165988;

    public static final int px_424 = 2131165989;

    public static final int px_425 = 2131165990;

    public static final int px_426 = 2131165991;

    public static final int px_427 = 2131165992;

    public static final int px_428 = 2131165993;

    public static final int px_429 = 2131165994;

    public static final int px_43 = 2131165995;

    public static final int px_430 = 2131165996;

    public static final int px_431 = 2131165997;

    public static final int px_432 = 2131165998;

    public static final int px_433 = 2131165999;

    /**
     * Holds 2131166000 only because of where "px_434" falls in string order. Its position is 379
     * (2131166000 − 2131165621). The round figure follows from the base and the count of earlier
     * names, so nothing in the table should be read into it.
     */
    public static final int px_434 = 2131166000;

    public static final int px_435 = 2131166001;

    public static final int px_436 = 2131166002;

    public static final int px_437 = 2131166003;

    public static final int px_438 = 2131166004;

    public static final int px_439 = 2131166005;

    public static final int px_44 = 2131166006;

    public static final int px_440 = 2131166007;

    public static final int px_441 = 2131166008;

    public static final int px_442 = 2131166009;

    public static final int px_443 = 2131166010;

    public static final int px_444 = 2131166011;

    public static final int px_445 = 2131166012;

    public static final int px_446 = 2131166013;

    public static final int px_447 = 2131166014;

    public static final int px_448 = 2131166015;

    public static final int px_449 = 2131166016;

    public static final int px_45 = 2131166017;

    public static final int px_450 = 2131166018;

    public static final int px_451 = 2131166019;

    public static final int px_452 = 2131166020;

    public static final int px_453 = 2131166021;

    public static final int px_454 = 2131166022;

    public static final int px_455 = 2131166023;

    public static final int px_456 = 2131166024;

    public static final int px_457 = 2131166025;

    public static final int px_458 = 2131166026;

    public static final int px_459 = 2131166027;

    public static final int px_46 = 2131166028;

    public static final int px_460 = 2131166029;

    public static final int px_461 = 2131166030;

    public static final int px_462 = 2131166031;

    public static final int px_463 = 2131166032;

    public static final int px_464 = 2131166033;

    public static final int px_465 = 2131166034;

    public static final int px_466 = 2131166035;

    public static final int px_467 = 2131166036;

    public static final int px_468 = 2131166037;

    public static final int px_469 = 2131166038;

    public static final int px_47 = 2131166039;

    public static final int px_470 = 2131166040;

    public static final int px_471 = 2131166041;

    public static final int px_472 = 2131166042;

    public static final int px_473 = 2131166043;

    public static final int px_474 = 2131166044;

    public static final int px_475 = 2131166045;

    public static final int px_476 = 2131166046;

    public static final int px_477 = 2131166047;

    public static final int px_478 = 2131166048;

    public static final int px_479 = 2131166049;

    public static final int px_48 = 2131166050;

    public static final int px_480 = 2131166051;

    public static final int px_481 = 2131166052;

    public static final int px_482 = 2131166053;

    public static final int px_483 = 2131166054;

    public static final int px_484 = 2131166055;

    public static final int px_485 = 2131166056;

    public static final int px_486 = 2131166057;

    public static final int px_487 = 2131166058;

    public static final int px_488 = 2131166059;

    public static final int px_489 = 2131166060;

    public static final int px_49 = 2131166061;

    public static final int px_490 = 2131166062;

    public static final int px_491 = 2131166063;

    public static final int px_492 = 2131166064;

    public static final int px_493 = 2131166065;

    public static final int px_494 = 2131166066;

    public static final int px_495 = 2131166067;

    public static final int px_496 = 2131166068;

    public static final int px_497 = 2131166069;

    public static final int px_498 = 2131166070;

    public static final int px_499 = 2131166071;

    /**
     * Opens the digit-5 group at 2131165739 + 111 × 3 = 2131166072. Each one-digit name from 2 to
     * 9 starts its own block of 111 consecutive values, so this field is 333 above px_2.
     */
    public static final int px_5 = 2131166072;

    public static final int px_50 = 2131166073;

    /**
     * Third in the digit-5 group at 2131166074, after px_5 (2131166072) and px_50 (2131166073).
     * The same layout holds in every group from 2 to 9: one-digit name, then its first two-digit
     * extension, then the first three-digit extension of that.
     */
    public static final int px_500 = 2131166074;

    public static final int px_501 = 2131166075;

    public static final int px_502 = 2131166076;

    public static final int px_503 = 2131166077;

    public static final int px_504 = 2131166078;

    public static final int px_505 = 2131166079;

    public static final int px_506 = 2131166080;

    public static final int px_507 = 2131166081;

    public static final int px_508 = 2131166082;

    public static final int px_509 = 2131166083;

    public static final int px_51 = 2131166084;

    public static final int px_510 = 2131166085;

    public static final int px_511 = 2131166086;

    public static final int px_512 = 2131166087;

    public static final int px_513 = 2131166088;

    public static final int px_514 = 2131166089;

    public static final int px_515 = 2131166090;

    public static final int px_516 = 2131166091;

    public static final int px_517 = 2131166092;

    public static final int px_518 = 2131166093;

    public static final int px_519 = 2131166094;

    public static final int px_52 = 2131166095;

    public static final int px_520 = 2131166096;

    public static final int px_521 = 2131166097;

    public static final int px_522 = 2131166098;

    public static final int px_523 = 2131166099;

    public static final int px_524 = 2131166100;

    public static final int px_525 = 2131166101;

    public static final int px_526 = 2131166102;

    public static final int px_527 = 2131166103;

    public static final int px_528 = 2131166104;

    public static final int px_529 = 2131166105;

    public static final int px_53 = 2131166106;

    public static final int px_530 = 2131166107;

    public static final int px_531 = 2131166108;

    public static final int px_532 = 2131166109;

    public static final int px_533 = 2131166110;

    public static final int px_534 = 2131166111;

    public static final int px_535 = 2131166112;

    public static final int px_536 = 2131166113;

    public static final int px_537 = 2131166114;

    public static final int px_538 = 2131166115;

    public static final int px_539 = 2131166116;

    public static final int px_54 = 2131166117;

    public static final int px_540 = 2131166118;

    public static final int px_541 = 2131166119;

    public static final int px_542 = 2131166120;

    public static final int px_543 = 2131166121;

    public static final int px_544 = 2131166122;

    public static final int px_545 = 2131166123;

    public static final int px_546 = 2131166124;

    public static final int px_547 = 2131166125;

    public static final int px_548 = 2131166126;

    public static final int px_549 = 2131166127;

    public static final int px_55 = 2131166128;

    public static final int px_550 = 2131166129;

    public static final int px_551 = 2131166130;

    public static final int px_552 = 2131166131;

    public static final int px_553 = 2131166132;

    public static final int px_554 = 2131166133;

    public static final int px_555 = 2131166134;

    public static final int px_556 = 2131166135;

    public static final int px_557 = 2131166136;

    public static final int px_558 = 2131166137;

    public static final int px_559 = 2131166138;

    public static final int px_56 = 2131166139;

    public static final int px_560 = 2131166140;

    public static final int px_561 = 2131166141;

    public static final int px_562 = 2131166142;

    public static final int px_563 = 2131166143;

    public static final int px_564 = 2131166144;

    public static final int px_565 = 2131166145;

    public static final int px_566 = 2131166146;

    public static final int px_567 = 2131166147;

    public static final int px_568 = 2131166148;

    public static final int px_569 = 2131166149;

    public static final int px_57 = 2131166150;

    public static final int px_570 = 2131166151;

    public static final int px_571 = 2131166152;

    public static final int px_572 = 2131166153;

    public static final int px_573 = 2131166154;

    public static final int px_574 = 2131166155;

    public static final int px_575 = 2131166156;

    public static final int px_576 = 2131166157;

    public static final int px_577 = 2131166158;

    public static final int px_578 = 2131166159;

    public static final int px_579 = 2131166160;

    public static final int px_58 = 2131166161;

    public static final int px_580 = 2131166162;

    public static final int px_581 = 2131166163;

    public static final int px_582 = 2131166164;

    public static final int px_583 = 2131166165;

    public static final int px_584 = 2131166166;

    public static final int px_585 = 2131166167;

    public static final int px_586 = 2131166168;

    public static final int px_587 = 2131166169;

    public static final int px_588 = 2131166170;

    public static final int px_589 = 2131166171;

    public static final int px_59 = 2131166172;

    public static final int px_590 = 2131166173;

    public static final int px_591 = 2131166174;

    public static final int px_592 = 2131166175;

    public static final int px_593 = 2131166176;

    public static final int px_594 = 2131166177;

    public static final int px_595 = 2131166178;

    public static final int px_596 = 2131166179;

    public static final int px_597 = 2131166180;

    public static final int px_598 = 2131166181;

    public static final int px_599 = 2131166182;

    /**
     * Opens the digit-6 group at 2131165739 + 111 × 4 = 2131166183. The gap from px_5 is exactly
     * 111 because that group holds px_5, px_50 to px_59 and px_500 to px_599 and no four-digit
     * name.
     */
    public static final int px_6 = 2131166183;

    public static final int px_60 = 2131166184;

    public static final int px_600 = 2131166185;

    public static final int px_601 = 2131166186;

    public static final int px_602 = 2131166187;

    public static final int px_603 = 2131166188;

    public static final int px_604 = 2131166189;

    public static final int px_605 = 2131166190;

    public static final int px_606 = 2131166191;

    public static final int px_607 = 2131166192;

    public static final int px_608 = 2131166193;

    public static final int px_609 = 2131166194;

    public static final int px_61 = 2131166195;

    public static final int px_610 = 2131166196;

    public static final int px_611 = 2131166197;

    public static final int px_612 = 2131166198;

    public static final int px_613 = 2131166199;

    public static final int px_614 = 2131166200;

    public static final int px_615 = 2131166201;

    public static final int px_616 = 2131166202;

    public static final int px_617 = 2131166203;

    public static final int px_618 = 2131166204;

    public static final int px_619 = 2131166205;

    public static final int px_62 = 2131166206;

    public static final int px_620 = 2131166207;

    public static final int px_621 = 2131166208;

    public static final int px_622 = 2131166209;

    public static final int px_623 = 2131166210;

    public static final int px_624 = 2131166211;

    public static final int px_625 = 2131166212;

    public static final int px_626 = 2131166213;

    public static final int px_627 = 2131166214;

    public static final int px_628 = 2131166215;

    public static final int px_629 = 2131166216;

    public static final int px_63 = 2131166217;

    public static final int px_630 = 2131166218;

    public static final int px_631 = 2131166219;

    public static final int px_632 = 2131166220;

    public static final int px_633 = 2131166221;

    public static final int px_634 = 2131166222;

    public static final int px_635 = 2131166223;

    public static final int px_636 = 2131166224;

    public static final int px_637 = 2131166225;

    public static final int px_638 = 2131166226;

    public static final int px_639 = 2131166227;

    public static final int px_64 = 2131166228;

    public static final int px_640 = 2131166229;

    public static final int px_641 = 2131166230;

    public static final int px_642 = 2131166231;

    public static final int px_643 = 2131166232;

    public static final int px_644 = 2131166233;

    public static final int px_645 = 2131166234;

    public static final int px_646 = 2131166235;

    public static final int px_647 = 2131166236;

    public static final int px_648 = 2131166237;

    public static final int px_649 = 2131166238;

    public static final int px_65 = 2131166239;

    public static final int px_650 = 2131166240;

    public static final int px_651 = 2131166241;

    public static final int px_652 = 2131166242;

    public static final int px_653 = 2131166243;

    public static final int px_654 = 2131166244;

    public static final int px_655 = 2131166245;

    public static final int px_656 = 2131166246;

    public static final int px_657 = 2131166247;

    public static final int px_658 = 2131166248;

    public static final int px_659 = 2131166249;

    public static final int px_66 = 2131166250;

    public static final int px_660 = 2131166251;

    public static final int px_661 = 2131166252;

    public static final int px_662 = 2131166253;

    public static final int px_663 = 2131166254;

    public static final int px_664 = 2131166255;

    public static final int px_665 = 2131166256;

    public static final int px_666 = 2131166257;

    public static final int px_667 = 2131166258;

    public static final int px_668 = 2131166259;

    public static final int px_669 = 2131166260;

    public static final int px_67 = 2131166261;

    public static final int px_670 = 2131166262;

    public static final int px_671 = 2131166263;

    public static final int px_672 = 2131166264;

    public static final int px_673 = 2131166265;

    public static final int px_674 = 2131166266;

    public static final int px_675 = 2131166267;

    public static final int px_676 = 2131166268;

    public static final int px_677 = 2131166269;

    public static final int px_678 = 2131166270;

    public static final int px_679 = 2131166271;

    public static final int px_68 = 2131166272;

    public static final int px_680 = 2131166273;

    public static final int px_681 = 2131166274;

    public static final int px_682 = 2131166275;

    public static final int px_683 = 2131166276;

    public static final int px_684 = 2131166277;

    public static final int px_685 = 2131166278;

    public static final int px_686 = 2131166279;

    public static final int px_687 = 2131166280;

    public static final int px_688 = 2131166281;

    public static final int px_689 = 2131166282;

    public static final int px_69 = 2131166283;

    public static final int px_690 = 2131166284;

    public static final int px_691 = 2131166285;

    public static final int px_692 = 2131166286;

    public static final int px_693 = 2131166287;

    public static final int px_694 = 2131166288;

    public static final int px_695 = 2131166289;

    public static final int px_696 = 2131166290;

    public static final int px_697 = 2131166291;

    public static final int px_698 = 2131166292;

    public static final int px_699 = 2131166293;

    /**
     * Opens the digit-7 group at 2131165739 + 111 × 5 = 2131166294. A change to this table that
     * adds or removes a name sorting before this one moves this value and every later value,
     * unless the later literals are left unchanged.
     */
    public static final int px_7 = 2131166294;

    public static final int px_70 = 2131166295;

    public static final int px_700 = 2131166296;

    public static final int px_701 = 2131166297;

    public static final int px_702 = 2131166298;

    public static final int px_703 = 2131166299;

    public static final int px_704 = 2131166300;

    public static final int px_705 = 2131166301;

    public static final int px_706 = 2131166302;

    public static final int px_707 = 2131166303;

    public static final int px_708 = 2131166304;

    public static final int px_709 = 2131166305;

    public static final int px_71 = 2131166306;

    public static final int px_710 = 2131166307;

    public static final int px_711 = 2131166308;

    public static final int px_712 = 2131166309;

    public static final int px_713 = 2131166310;

    public static final int px_714 = 2131166311;

    public static final int px_715 = 2131166312;

    public static final int px_716 = 2131166313;

    public static final int px_717 = 2131166314;

    public static final int px_718 = 2131166315;

    public static final int px_719 = 2131166316;

    public static final int px_72 = 2131166317;

    public static final int px_720 = 2131166318;

    public static final int px_721 = 2131166319;

    public static final int px_722 = 2131166320;

    public static final int px_723 = 2131166321;

    public static final int px_724 = 2131166322;

    public static final int px_725 = 2131166323;

    public static final int px_726 = 2131166324;

    public static final int px_727 = 2131166325;

    public static final int px_728 = 2131166326;

    public static final int px_729 = 2131166327;

    public static final int px_73 = 2131166328;

    public static final int px_730 = 2131166329;

    public static final int px_731 = 2131166330;

    public static final int px_732 = 2131166331;

    public static final int px_733 = 2131166332;

    public static final int px_734 = 2131166333;

    public static final int px_735 = 2131166334;

    public static final int px_736 = 2131166335;

    public static final int px_737 = 2131166336;

    public static final int px_738 = 2131166337;

    public static final int px_739 = 2131166338;

    public static final int px_74 = 2131166339;

    public static final int px_740 = 2131166340;

    public static final int px_741 = 2131166341;

    public static final int px_742 = 2131166342;

    public static final int px_743 = 2131166343;

    public static final int px_744 = 2131166344;

    public static final int px_745 = 2131166345;

    public static final int px_746 = 2131166346;

    public static final int px_747 = 2131166347;

    public static final int px_748 = 2131166348;

    public static final int px_749 = 2131166349;

    public static final int px_75 = 2131166350;

    public static final int px_750 = 2131166351;

    public static final int px_751 = 2131166352;

    public static final int px_752 = 2131166353;

    public static final int px_753 = 2131166354;

    public static final int px_754 = 2131166355;

    public static final int px_755 = 2131166356;

    public static final int px_756 = 2131166357;

    public static final int px_757 = 2131166358;

    public static final int px_758 = 2131166359;

    public static final int px_759 = 2131166360;

    public static final int px_76 = 2131166361;

    public static final int px_760 = 2131166362;

    public static final int px_761 = 2131166363;

    public static final int px_762 = 2131166364;

    public static final int px_763 = 2131166365;

    public static final int px_764 = 2131166366;

    public static final int px_765 = 2131166367;

    public static final int px_766 = 2131166368;

    public static final int px_767 = 2131166369;

    public static final int px_768 = 2131166370;

    public static final int px_769 = 2131166371;

    public static final int px_77 = 2131166372;

    public static final int px_770 = 2131166373;

    public static final int px_771 = 2131166374;

    public static final int px_772 = 2131166375;

    public static final int px_773 = 2131166376;

    public static final int px_774 = 2131166377;

    public static final int px_775 = 2131166378;

    public static final int px_776 = 2131166379;

    public static final int px_777 = 2131166380;

    public static final int px_778 = 2131166381;

    public static final int px_779 = 2131166382;

    public static final int px_78 = 2131166383;

    public static final int px_780 = 2131166384;

    public static final int px_781 = 2131166385;

    public static final int px_782 = 2131166386;

    public static final int px_783 = 2131166387;

    public static final int px_784 = 2131166388;

    public static final int px_785 = 2131166389;

    public static final int px_786 = 2131166390;

    public static final int px_787 = 2131166391;

    public static final int px_788 = 2131166392;

    public static final int px_789 = 2131166393;

    public static final int px_79 = 2131166394;

    public static final int px_790 = 2131166395;

    public static final int px_791 = 2131166396;

    public static final int px_792 = 2131166397;

    public static final int px_793 = 2131166398;

    public static final int px_794 = 2131166399;

    public static final int px_795 = 2131166400;

    public static final int px_796 = 2131166401;

    public static final int px_797 = 2131166402;

    public static final int px_798 = 2131166403;

    public static final int px_799 = 2131166404;

    /**
     * Opens the digit-8 group at 2131165739 + 111 × 6 = 2131166405. Sorting all field names as
     * Java strings with String.compareTo lists them in ascending value order, which sorting by the
     * numeric suffix does not do.
     */
    public static final int px_8 = 2131166405;

    public static final int px_80 = 2131166406;

    public static final int px_800 = 2131166407;

    public static final int px_801 = 2131166408;

    public static final int px_802 = 2131166409;

    public static final int px_803 = 2131166410;

    public static final int px_804 = 2131166411;

    public static final int px_805 = 2131166412;

    public static final int px_806 = 2131166413;

    public static final int px_807 = 2131166414;

    public static final int px_808 = 2131166415;

    public static final int px_809 = 2131166416;

    public static final int px_81 = 2131166417;

    public static final int px_810 = 2131166418;

    public static final int px_811 = 2131166419;

    public static final int px_812 = 2131166420;

    public static final int px_813 = 2131166421;

    public static final int px_814 = 2131166422;

    public static final int px_815 = 2131166423;

    public static final int px_816 = 2131166424;

    public static final int px_817 = 2131166425;

    public static final int px_818 = 2131166426;

    public static final int px_819 = 2131166427;

    public static final int px_82 = 2131166428;

    public static final int px_820 = 2131166429;

    public static final int px_821 = 2131166430;

    public static final int px_822 = 2131166431;

    public static final int px_823 = 2131166432;

    public static final int px_824 = 2131166433;

    public static final int px_825 = 2131166434;

    public static final int px_826 = 2131166435;

    public static final int px_827 = 2131166436;

    public static final int px_828 = 2131166437;

    public static final int px_829 = 2131166438;

    public static final int px_83 = 2131166439;

    public static final int px_830 = 2131166440;

    public static final int px_831 = 2131166441;

    public static final int px_832 = 2131166442;

    public static final int px_833 = 2131166443;

    public static final int px_834 = 2131166444;

    public static final int px_835 = 2131166445;

    public static final int px_836 = 2131166446;

    public static final int px_837 = 2131166447;

    public static final int px_838 = 2131166448;

    public static final int px_839 = 2131166449;

    public static final int px_84 = 2131166450;

    public static final int px_840 = 2131166451;

    public static final int px_841 = 2131166452;

    public static final int px_842 = 2131166453;

    public static final int px_843 = 2131166454;

    public static final int px_844 = 2131166455;

    public static final int px_845 = 2131166456;

    public static final int px_846 = 2131166457;

    public static final int px_847 = 2131166458;

    public static final int px_848 = 2131166459;

    public static final int px_849 = 2131166460;

    public static final int px_85 = 2131166461;

    public static final int px_850 = 2131166462;

    public static final int px_851 = 2131166463;

    public static final int px_852 = 2131166464;

    public static final int px_853 = 2131166465;

    public static final int px_854 = 2131166466;

    public static final int px_855 = 2131166467;

    public static final int px_856 = 2131166468;

    public static final int px_857 = 2131166469;

    public static final int px_858 = 2131166470;

    public static final int px_859 = 2131166471;

    public static final int px_86 = 2131166472;

    public static final int px_860 = 2131166473;

    public static final int px_861 = 2131166474;

    public static final int px_862 = 2131166475;

    public static final int px_863 = 2131166476;

    public static final int px_864 = 2131166477;

    public static final int px_865 = 2131166478;

    public static final int px_866 = 2131166479;

    public static final int px_867 = 2131166480;

    public static final int px_868 = 2131166481;

    public static final int px_869 = 2131166482;

    public static final int px_87 = 2131166483;

    public static final int px_870 = 2131166484;

    public static final int px_871 = 2131166485;

    public static final int px_872 = 2131166486;

    public static final int px_873 = 2131166487;

    public static final int px_874 = 2131166488;

    public static final int px_875 = 2131166489;

    public static final int px_876 = 2131166490;

    public static final int px_877 = 2131166491;

    public static final int px_878 = 2131166492;

    public static final int px_879 = 2131166493;

    public static final int px_88 = 2131166494;

    public static final int px_880 = 2131166495;

    public static final int px_881 = 2131166496;

    public static final int px_882 = 2131166497;

    public static final int px_883 = 2131166498;

    public static final int px_884 = 2131166499;

    public static final int px_885 = 2131166500;

    public static final int px_886 = 2131166501;

    public static final int px_887 = 2131166502;

    public static final int px_888 = 2131166503;

    public static final int px_889 = 2131166504;

    public static final int px_89 = 2131166505;

    public static final int px_890 = 2131166506;

    public static final int px_891 = 2131166507;

    public static final int px_892 = 2131166508;

    public static final int px_893 = 2131166509;

    public static final int px_894 = 2131166510;

    public static final int px_895 = 2131166511;

    public static final int px_896 = 2131166512;

    public static final int px_897 = 2131166513;

    public static final int px_898 = 2131166514;

    public static final int px_899 = 2131166515;

    /**
     * Opens the digit-9 group, the last group of digit names, at 2131165739 + 111 × 7 =
     * 2131166516. Nine digit groups of 118, 111, 111, 111, 111, 111, 111, 111 and 111 names add up
     * to 1,006 fields before the px_minus_ names begin.
     */
    public static final int px_9 = 2131166516;

    public static final int px_90 = 2131166517;

    public static final int px_900 = 2131166518;

    public static final int px_901 = 2131166519;

    public static final int px_902 = 2131166520;

    public static final int px_903 = 2131166521;

    public static final int px_904 = 2131166522;

    public static final int px_905 = 2131166523;

    public static final int px_906 = 2131166524;

    public static final int px_907 = 2131166525;

    public static final int px_908 = 2131166526;

    public static final int px_909 = 2131166527;

    public static final int px_91 = 2131166528;

    public static final int px_910 = 2131166529;

    public static final int px_911 = 2131166530;

    public static final int px_912 = 2131166531;

    public static final int px_913 = 2131166532;

    public static final int px_914 = 2131166533;

    public static final int px_915 = 2131166534;

    public static final int px_916 = 2131166535;

    public static final int px_917 = 2131166536;

    public static final int px_918 = 2131166537;

    public static final int px_919 = 2131166538;

    public static final int px_92 = 2131166539;

    public static final int px_920 = 2131166540;

    public static final int px_921 = 2131166541;

    public static final int px_922 = 2131166542;

    public static final int px_923 = 2131166543;

    public static final int px_924 = 2131166544;

    public static final int px_925 = 2131166545;

    public static final int px_926 = 2131166546;

    public static final int px_927 = 2131166547;

    public static final int px_928 = 2131166548;

    public static final int px_929 = 2131166549;

    public static final int px_93 = 2131166550;

    public static final int px_930 = 2131166551;

    public static final int px_931 = 2131166552;

    public static final int px_932 = 2131166553;

    public static final int px_933 = 2131166554;

    public static final int px_934 = 2131166555;

    public static final int px_935 = 2131166556;

    public static final int px_936 = 2131166557;

    public static final int px_937 = 2131166558;

    public static final int px_938 = 2131166559;

    public static final int px_939 = 2131166560;

    public static final int px_94 = 2131166561;

    public static final int px_940 = 2131166562;

    public static final int px_941 = 2131166563;

    public static final int px_942 = 2131166564;

    public static final int px_943 = 2131166565;

    public static final int px_944 = 2131166566;

    public static final int px_945 = 2131166567;

    public static final int px_946 = 2131166568;

    public static final int px_947 = 2131166569;

    public static final int px_948 = 2131166570;

    public static final int px_949 = 2131166571;

    public static final int px_95 = 2131166572;

    public static final int px_950 = 2131166573;

    public static final int px_951 = 2131166574;

    public static final int px_952 = 2131166575;

    public static final int px_953 = 2131166576;

    public static final int px_954 = 2131166577;

    public static final int px_955 = 2131166578;

    public static final int px_956 = 2131166579;

    public static final int px_957 = 2131166580;

    public static final int px_958 = 2131166581;

    public static final int px_959 = 2131166582;

    public static final int px_96 = 2131166583;

    public static final int px_960 = 2131166584;

    public static final int px_961 = 2131166585;

    public static final int px_962 = 2131166586;

    public static final int px_963 = 2131166587;

    public static final int px_964 = 2131166588;

    public static final int px_965 = 2131166589;

    public static final int px_966 = 2131166590;

    public static final int px_967 = 2131166591;

    public static final int px_968 = 2131166592;

    public static final int px_969 = 2131166593;

    public static final int px_97 = 2131166594;

    public static final int px_970 = 2131166595;

    public static final int px_971 = 2131166596;

    public static final int px_972 = 2131166597;

    public static final int px_973 = 2131166598;

    public static final int px_974 = 2131166599;

    public static final int px_975 = 2131166600;

    public static final int px_976 = 2131166601;

    public static final int px_977 = 2131166602;

    public static final int px_978 = 2131166603;

    public static final int px_979 = 2131166604;

    public static final int px_98 = 2131166605;

    public static final int px_980 = 2131166606;

    public static final int px_981 = 2131166607;

    public static final int px_982 = 2131166608;

    public static final int px_983 = 2131166609;

    public static final int px_984 = 2131166610;

    public static final int px_985 = 2131166611;

    public static final int px_986 = 2131166612;

    public static final int px_987 = 2131166613;

    public static final int px_988 = 2131166614;

    public static final int px_989 = 2131166615;

    /**
     * Comes before px_990 by the same prefix rule, at 2131166616. Because these are compile-time
     * constants, a tool reading them by name at run time must use reflection, for example
     * PxDimens.class.getField("px_99").getInt(null), which reads this class's field rather than
     * any copy inlined into a caller.
     */
    public static final int px_99 = 2131166616;

    /**
     * The first three-digit extension of px_99, one above it at 2131166617. From here px_990
     * through px_999 take ten consecutive values. This is the final three-digit run of the digit
     * names.
     */
    public static final int px_990 = 2131166617;

    public static final int px_991 = 2131166618;

    public static final int px_992 = 2131166619;

    public static final int px_993 = 2131166620;

    public static final int px_994 = 2131166621;

    public static final int px_995 = 2131166622;

    public static final int px_996 = 2131166623;

    public static final int px_997 = 2131166624;

    public static final int px_998 = 2131166625;

    /**
     * Last of the digit names, at position 1005 with value 2131166626. Counting 1,006 names from
     * 2131165621 ends exactly here, which confirms that suffixes 1 to 1000 each appear once,
     * alongside the six four-digit suffixes above 1000.
     */
    public static final int px_999 = 2131166626;

    /**
     * Sorts after every digit name because the comparison reaches the character right after "px_".
     * There 'm' (code 109) is above any digit, whose codes run from 48 to 57. Its value,
     * 2131166627, is one past px_999, so the two families share a single run.
     */
    public static final int px_minus_1 = 2131166627;

    /**
     * Follows px_minus_1 by the prefix rule at 2131166628, the same ordering used for the digit
     * names. The px_minus_ family is small enough that only one three-digit suffix occurs in it,
     * so its layout has fewer levels than the digit groups.
     */
    public static final int px_minus_10 = 2131166628;

    /**
     * The only three-digit suffix in the px_minus_ family, at 2131166629. The family covers
     * suffixes 1 to 100 with no zero, which makes 100 fields holding 2131166627 to 2131166726.
     * Like every field here, these hold positive ints.
     */
    public static final int px_minus_100 = 2131166629;

    /**
     * Resumes the two-digit names at 2131166630, after px_minus_100 as the one insert. The names
     * starting "px_minus_1" number twelve: px_minus_1, px_minus_10 to px_minus_19 and
     * px_minus_100. That count fixes where px_minus_2 lands.
     */
    public static final int px_minus_11 = 2131166630;

    public static final int px_minus_12 = 2131166631;

    public static final int px_minus_13 = 2131166632;

    public static final int px_minus_14 = 2131166633;

    public static final int px_minus_15 = 2131166634;

    public static final int px_minus_16 = 2131166635;

    public static final int px_minus_17 = 2131166636;

    public static final int px_minus_18 = 2131166637;

    public static final int px_minus_19 = 2131166638;

    /**
     * Opens the second px_minus_ group at 2131166627 + 12 = 2131166639. It is twelve above
     * px_minus_1 because of the twelve names counted there. From here on each leading digit holds
     * eleven names: the one-digit name and its ten two-digit extensions.
     */
    public static final int px_minus_2 = 2131166639;

    public static final int px_minus_20 = 2131166640;

    public static final int px_minus_21 = 2131166641;

    public static final int px_minus_22 = 2131166642;

    public static final int px_minus_23 = 2131166643;

    public static final int px_minus_24 = 2131166644;

    public static final int px_minus_25 = 2131166645;

    public static final int px_minus_26 = 2131166646;

    public static final int px_minus_27 = 2131166647;

    public static final int px_minus_28 = 2131166648;

    public static final int px_minus_29 = 2131166649;

    /**
     * Eleven above px_minus_2, at 2131166650. px_minus_d equals 2131166639 + 11 × (d − 2) for d
     * from 2 to 9; d = 3 gives 2131166650. The px_minus_ groups use this shorter eleven-name step
     * where the digit groups use 111.
     */
    public static final int px_minus_3 = 2131166650;

    public static final int px_minus_30 = 2131166651;

    public static final int px_minus_31 = 2131166652;

    public static final int px_minus_32 = 2131166653;

    public static final int px_minus_33 = 2131166654;

    public static final int px_minus_34 = 2131166655;

    public static final int px_minus_35 = 2131166656;

    public static final int px_minus_36 = 2131166657;

    public static final int px_minus_37 = 2131166658;

    public static final int px_minus_38 = 2131166659;

    public static final int px_minus_39 = 2131166660;

    public static final int px_minus_4 = 2131166661;

    public static final int px_minus_40 = 2131166662;

    public static final int px_minus_41 = 2131166663;

    public static final int px_minus_42 = 2131166664;

    public static final int px_minus_43 = 2131166665;

    public static final int px_minus_44 = 2131166666;

    public static final int px_minus_45 = 2131166667;

    public static final int px_minus_46 = 2131166668;

    public static final int px_minus_47 = 2131166669;

    public static final int px_minus_48 = 2131166670;

    public static final int px_minus_49 = 2131166671;

    public static final int px_minus_5 = 2131166672;

    public static final int px_minus_50 = 2131166673;

    public static final int px_minus_51 = 2131166674;

    public static final int px_minus_52 = 2131166675;

    public static final int px_minus_53 = 2131166676;

    public static final int px_minus_54 = 2131166677;

    public static final int px_minus_55 = 2131166678;

    public static final int px_minus_56 = 2131166679;

    public static final int px_minus_57 = 2131166680;

    public static final int px_minus_58 = 2131166681;

    public static final int px_minus_59 = 2131166682;

    public static final int px_minus_6 = 2131166683;

    public static final int px_minus_60 = 2131166684;

    public static final int px_minus_61 = 2131166685;

    public static final int px_minus_62 = 2131166686;

    public static final int px_minus_63 = 2131166687;

    public static final int px_minus_64 = 2131166688;

    public static final int px_minus_65 = 2131166689;

    public static final int px_minus_66 = 2131166690;

    public static final int px_minus_67 = 2131166691;

    public static final int px_minus_68 = 2131166692;

    public static final int px_minus_69 = 2131166693;

    public static final int px_minus_7 = 2131166694;

    public static final int px_minus_70 = 2131166695;

    public static final int px_minus_71 = 2131166696;

    public static final int px_minus_72 = 2131166697;

    public static final int px_minus_73 = 2131166698;

    public static final int px_minus_74 = 2131166699;

    public static final int px_minus_75 = 2131166700;

    public static final int px_minus_76 = 2131166701;

    public static final int px_minus_77 = 2131166702;

    public static final int px_minus_78 = 2131166703;

    public static final int px_minus_79 = 2131166704;

    public static final int px_minus_8 = 2131166705;

    public static final int px_minus_80 = 2131166706;

    public static final int px_minus_81 = 2131166707;

    public static final int px_minus_82 = 2131166708;

    public static final int px_minus_83 = 2131166709;

    public static final int px_minus_84 = 2131166710;

    public static final int px_minus_85 = 2131166711;

    public static final int px_minus_86 = 2131166712;

    public static final int px_minus_87 = 2131166713;

    public static final int px_minus_88 = 2131166714;

    public static final int px_minus_89 = 2131166715;

    /**
     * The last one-digit px_minus_ name, at 2131166639 + 11 × 7 = 2131166716. It is followed by
     * px_minus_90 to px_minus_99, the final ten values of the table.
     */
    public static final int px_minus_9 = 2131166716;

    public static final int px_minus_90 = 2131166717;

    public static final int px_minus_91 = 2131166718;

    public static final int px_minus_92 = 2131166719;

    public static final int px_minus_93 = 2131166720;

    public static final int px_minus_94 = 2131166721;

    public static final int px_minus_95 = 2131166722;

    public static final int px_minus_96 = 2131166723;

    public static final int px_minus_97 = 2131166724;

    public static final int px_minus_98 = 2131166725;

    /**
     * Last field and largest value, 2131166726, at position 1105 of 1,106. It stays 16,316,921
     * below Integer.MAX_VALUE (2147483647), so every value fits a signed int with no overflow. A
     * new name inserted in string order would either break the unbroken run or require shifting
     * every later literal by one.
     */
    public static final int px_minus_99 = 2131166726;
}
