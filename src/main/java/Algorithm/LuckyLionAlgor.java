/*
 * Picks the result of one round of a twelve-animal betting game and of a three-way
 * banker/tie/player side bet, from per-machine bet amounts, a payout table and 24 lamp colours.
 * RealAlgorithm converts the server input with ConvertSvrInput_To_AlgoInput, runs GetAward and
 * copies the filled ALG_OUTPUT_STRUCT into an AlgorithmOutput. GetAward sums the bets, builds
 * probabilities for 12 animals and 5 special awards with _CalcBasePrb, and draws from a per-table
 * cycle of award counts. When the profit-feedback check fires, it draws instead with bet-aware
 * logic, and _SetOutput then fills the award fields and pointer positions. Cycle counts, bet sums
 * and probability arrays persist between calls, so one instance serves one desk and its calls must
 * not interleave.
 */
package Algorithm;

import java.security.SecureRandom;
import java.util.Random;

public class LuckyLionAlgor {

	public static final boolean G_TEST = false;

	/**
	 * Animal codes are type * 3 + colour, with colour 0 red, 1 green, 2 yellow as in LIGHT_TYPE
	 * and types as in ENUM_ANIMAL_TYPE. For example, 7 gives type 7 / 3 = 2 (monkey) and colour 7
	 * % 3 = 1 (green). The code compares code % 3 with lamp colours throughout, so this order must
	 * hold.
	 */
	enum ENUM_ANIMAL {
		E_ANIMAL_REDlION(0),
		E_ANIMAL_GREENLION(1),
		E_ANIMAL_YELLOWLION(2), 
		E_ANIMAL_REDPANDA(3),// 熊猫
		E_ANIMAL_GREENPANDA(4), 
		E_ANIMAL_YELLOWPANDA(5), 
		E_ANIMAL_REDMONKEY(6), // 猴子
		E_ANIMAL_GREENMONKEY(7), 
		E_ANIMAL_YELLOWMONKEY(8),
		E_ANIMAL_REDRABBIT(9), // 兔子
		E_ANIMAL_GREENRABBIT(10), 
		E_ANIMAL_YELLOWRABBIT(11),

		;

		private int nCode = 0;

		private ENUM_ANIMAL(int _nCode) {
			this.nCode = _nCode;
		}

		@Override
		public String toString() {
			return String.valueOf(this.nCode);
		}

		public int GetValue() {
			return this.nCode;
		}
	}

	/**
	 * Equals an animal code divided by 3; RealAlgorithm rebuilds the animal code as this value * 3
	 * + lamp colour.
	 */
	enum ENUM_ANIMAL_TYPE {
		E_ANIMAL_TYPE_LION(0), 
		E_ANIMAL_TYPE_PANDA(1), // 熊猫 
		E_ANIMAL_TYPE_MONKEY(2), // 猴子
		E_ANIMAL_TYPE_RABBIT(3),// 兔子

		;

		private int nCode = 0;

		private ENUM_ANIMAL_TYPE(int _nCode) {
			this.nCode = _nCode;
		}

		@Override
		public String toString() {
			return String.valueOf(this.nCode);
		}

		public int GetValue() {
			return this.nCode;
		}
	}

	/**
	 * Result category stored in ALG_OUTPUT_STRUCT.eAwardType. RealAlgorithm maps these to its own
	 * numbers: normal 1, lucky lightning 2, lucky bonus 3, lucky times 4, all bonus 5, all times
	 * 6, all lightning 7, same animal 8, same colour 9.
	 */
	public enum ENUM_AWARD_TYPE {
		E_AWARD_TYPE_NORMAL(0), 
		E_AWARD_TYPE_LUCKY_BONUS(1), // 爆彩金
		E_AWARD_TYPE_LUCKY_LIGHTN(2), // 爆闪电
		E_AWARD_TYPE_LUCKY_TIMES(3),
		E_AWARD_TYPE_ALL_BONUS(4), // 所见即爆彩 
		E_AWARD_TYPE_ALL_LIGHTN(5), // 所见即爆闪电
		E_AWARD_TYPE_ALL_TIMES(6), // 追加送灯
		E_AWARD_TYPE_SAME_ANIMAL(7), // 同类
		E_AWARD_TYPE_SAME_COLOR(8), // 同色
		;

		private int nCode = 0;

		private ENUM_AWARD_TYPE(int _nCode) {
			this.nCode = _nCode;
		}

		@Override
		public String toString() {
			return String.valueOf(this.nCode);
		}

		public int GetValue() {
			return this.nCode;
		}
	}

	/**
	 * Eleven payout-table variants that _GetBetTableType tells apart by the payouts at indices 9
	 * to 11. The method returns only one of four cycle slots (0 to 3) derived from these values,
	 * never the enum value itself.
	 */
	enum ENUM_BET_TABLE {
		E_BET_TABLE_46_1(0), 
		E_BET_TABLE_46_2(1), 
		E_BET_TABLE_46_3(2), 
		E_BET_TABLE_68_1(3), 
		E_BET_TABLE_68_2(4), 
		E_BET_TABLE_68_3(5),
		E_BET_TABLE_68_4(6), 
		E_BET_TABLE_78_1(7), 
		E_BET_TABLE_78_2(8), 
		E_BET_TABLE_78_3(9), 
		E_BET_TABLE_78_4(10), 

		;

		private int nCode = 0;

		private ENUM_BET_TABLE(int _nCode) {
			this.nCode = _nCode;
		}

		@Override
		public String toString() {
			return String.valueOf(this.nCode);
		}

		public int GetValue() {
			return this.nCode;
		}
	}

	/**
	 * Index order 0, 1, 2 matches the side-bet columns 12 to 14 of nBetAmouts, m_nSumZXHBet and
	 * the probability array from _CalcZXHPrb, where index 1 is the 8x-paying tie.
	 */
	enum ENUM_ZXH_AWARD {
		E_ZXH_AWARD_ZHUANG(0), 
		E_ZXH_AWARD_HE(1), 
		E_ZXH_AWARD_XIAN(2),

		;

		private int nCode = 0;

		private ENUM_ZXH_AWARD(int _nCode) {
			this.nCode = _nCode;
		}

		@Override
		public String toString() {
			return String.valueOf(this.nCode);
		}

		public int GetValue() {
			return this.nCode;
		}
	}

	/**
	 * Values start at 1, not 0, and callers compare the ints from GetValue, never the constants
	 * themselves.
	 */
	enum E_CHEAT_TYPE {
		E_CHEAT_TYPE_NULL(1), // 不作弊
		E_CHEAT_TYPE_HARD(2), // 硬做
		E_CHEAT_TYPE_EASY(3), // 软作
		;

		private int nCode = 0;

		private E_CHEAT_TYPE(int _nCode) {
			this.nCode = _nCode;
		}

		@Override
		public String toString() {
			return String.valueOf(this.nCode);
		}

		public int GetValue() {
			return this.nCode;
		}
	}

	/**
	 * Values are the numbers stored in nLampColor and equal animal code % 3.
	 */
	enum LIGHT_TYPE {
		LightType_Red(0),//红灯
		LightType_Green(1),//绿灯
		LightType_Yellow(2),//黄灯
		;

		private int nCode = 0;

		private LIGHT_TYPE(int _nCode) {
			this.nCode = _nCode;
		}

		@Override
		public String toString() {
			return String.valueOf(this.nCode);
		}

		public int GetValue() {
			return this.nCode;
		}
	}

	/**
	 * Init must run before any draw because it creates the SecureRandom behind rand(). mPrintLog
	 * stays null unless Common.G_ISLOGON is set, and RealAlgorithm touches it only under that same
	 * flag.
	 */
	public LuckyLionAlgor(int deskId) {
		Init();
		if (Common.G_ISLOGON)
			mPrintLog = new PrintLog(deskId);
	}

	/**
	 * Round counter used only by GetAwardTest; it cycles 0 to 19 and then wraps to 0.
	 */
	public int m_nTestCycleIndex = 0;

	public static final int ALGOR_VERSION = 100;
	// -------------------------------------------------------
	// 常量
	// -------------------------------------------------------
	public static int RAND_MAX = 32767;// 模拟rand()

	// 奖励比例
	public static final float HIE_REWARD_RATIO = 0.9f;
	/**
	 * HIE_REWARD_RATIO is the tie weight passed to _CalcZXHPrb and also scales the special-award
	 * return share in _CalcBasePrb. ZXH_REWARD_RATIO is the side-bet return target in
	 * _DecideCheatZXH.
	 */
	public static final float ZXH_REWARD_RATIO = 0.98f;
	public static final float SPE_REWARD_RATIO_ALL = 0.9f;
	
	/**
	 * Turns a coin-scaled feedback into a probability. For example, feedback 30000 in hall type 2
	 * (factor 1) gives 30000 / 600000 = 0.05.
	 */
	public static final int FEADBACK_REF = 600000;

	/**
	 * _Random_Normal compares a density against that same density's peak, so this constant cancels
	 * out of the accept test.
	 */
	public static final float SQRT_PI = 2.50663f; // sqrt(2*PI);

	/**
	 * Row count of nBetAmouts, upper bound of the lucky machine number (1 to 8), and divisor for
	 * the lucky-award expectations in _CalcBasePrb.
	 */
	public static final int MAX_SALVE_MACHINE = 8;

	public PrintLog mPrintLog = null;

	// ----------------------------------------------------
	// 自定义结构
	// -----------------------------------------------------

	public static class AWARD_NORMAL_STR {// 普通中奖
		/**
		 * nAnimal is an animal code 0 to 11. nPointerPostion is a lamp index 0 to 23 whose colour
		 * equals nAnimal % 3; when no lamp matches, it keeps its earlier value.
		 */
		public int nAnimal;
		public int nPointerPostion;
	};

	/**
	 * nAnimalForAll is the main animal won, nAnimalLucky a second animal drawn with the table's
	 * base odds, and nLuckyMachine the favoured machine 1 to 8. The two pointer positions come
	 * from one _SetPointerPosition call, so they differ when enough lamps of the needed colours
	 * exist.
	 */
	public static class AWARD_LUCKY_LIGHTN_STR {// 爆闪电
		public int nAnimalForAll;
		public int nLuckyMachine;
		public int n1stPionterPostion;

		public int nLightnValue;

		public int nAnimalLucky;
		public int nLuckyPionterPostion;
	};

	/**
	 * Same layout as the lucky-lightning result, with nBonusValue drawn by
	 * _GetBonusValue(nMaxAnimalBet, true) in place of a multiplier.
	 */
	public static class AWARD_LUCKY_BONUS_STR {// 爆彩金
		public int nAnimalForAll;
		public int nLuckyMachine;
		public int n1stPionterPostion;

		public int nBonusValue;

		public int nAnimalLucky;
		public int nLuckyPionterPostion;
	};

	/**
	 * _GetLuckyTimes fills 2 to 6 leading entries of these 11-slot arrays and _SetOutput sets the
	 * rest to -1. nTimesValue holds the filled count.
	 */
	public static class AWARD_LUKCY_TIMES_STR {// 爆幸运送灯
		public int nAnimalForAll;// 赠送的头奖
		public int nLuckyMachine;
		public int n1stPionterPostion;

		public int nTimesValue;
		public int[] nLuckyAnimals = new int[11];
		public int[] nLuckyPionterPostions = new int[11];
	};

	/**
	 * nAnimal is drawn with base table odds, and the pointer is the first lamp of colour nAnimal %
	 * 3 found from a random start.
	 */
	public static class AWARD_ALL_BONUS_STR {// 所见即爆彩
		public int nAnimal;
		public int nPointerPostion;

		public int nBonusValue;
	};

	/**
	 * The 12-slot arrays hold nTimesValue distinct animals, each with a lamp position, followed by
	 * -1 padding.
	 */
	public static class AWARD_ALL_TIMES_STR {// 追加送灯
		public int nTimesValue;
		public int nAnimals[] = new int[12];
		public int nPionterPostions[] = new int[12];
	};

	/**
	 * nLightnValue is 2, or 3 about a fifth of the time, from _GetAllLightnValue.
	 */
	public static class AWARD_ALL_LIGHTN_STR {// 所见即爆闪电
		public int nAnimal;
		public int nPointerPostion;
		public int nLightnValue;
	};

	/**
	 * nAnimalType is 0 to 3. The pointer is any lamp, and RealAlgorithm reads that lamp's colour
	 * to form the reported animal.
	 */
	public static class AWARD_SAME_ANIMAL_STR {// 大三元，同类
		public int nAnimalType;
		public int nPointerPostion;
	};

	/**
	 * nColorType is 0 to 2, and the pointer lands on a lamp of that colour when one exists.
	 */
	public static class AWARD_SAME_COLOR_STR {// 大四喜，同色
		public int nColorType;
		public int nPointerPostion;
	};

	/**
	 * nBetAmouts[machine][column] holds animal bets in columns 0 to 11 and side bets in columns 12
	 * to 14. nBetTable holds 12 payouts indexed by animal code, and nLampColor holds 24 lamp
	 * colours. The four totals are cumulative played and won amounts read by the feedback checks.
	 */
	public static class ALG_INPUT_STRUCT {
		public int nMaxAnimalBet;
		public int nMinAnimalBet;
		public int nMaxZXBet;
		public int nMaxHBet;
		public int nMinZXHBet;
		public int nCoinValue;
		public int nHallType;
		public int nDiffAnimal;
		/**
		 * ConvertSvrInput_To_AlgoInput sets this to the server water value, negated when
		 * nWaterType is not 0.
		 */
		public int nExtract;// 抽水

		/**
		 * Zeroes in place only the arrays this object currently references.
		 * ConvertSvrInput_To_AlgoInput calls Reset first and then swaps nBetTable and nLampColor
		 * for the server's arrays.
		 */
		public void Reset(){			
			nMaxAnimalBet	= 0;
			nMinAnimalBet	= 0;
			nMaxZXBet	= 0;
			nMaxHBet	= 0;
			nMinZXHBet	= 0;
			nCoinValue	= 0;
			nHallType	= 0;
			nDiffAnimal	= 0;
			nExtract	= 0;
			
			for (int i = 0; i < nBetTable.length; i++) {
				nBetTable[i] = 0;
			}
			for (int i = 0; i < nLampColor.length; i++) {
				nLampColor[i] = 0;
			}
			for (int i = 0; i < MAX_SALVE_MACHINE; i++) {
				for (int j = 0; j < 15; j++) {
					nBetAmouts[i][j] = 0;
				}
			}
			
			nTotalAnimalPlay	= 0;
			nTotalAnimalWin	= 0;
			nTotalZXHPlay	= 0;
			nTotalZXHWin	= 0;
			
		}

		/**
		 * nBetTable is sized for 12 animal payouts. nBetAmouts is sized MAX_SALVE_MACHINE by 15
		 * because _SumBetAmount reads 8 rows and columns 0 to 14.
		 */
		public int nBetTable[] = new int[12];
		public int nLampColor[] = new int[24];
		public int nBetAmouts[][] = new int[MAX_SALVE_MACHINE][15];
		public long nTotalAnimalPlay;
		public long nTotalAnimalWin;
		public long nTotalZXHPlay;
		public long nTotalZXHWin;
	};

	/**
	 * _SetOutput fills only the sub-structure matching eAwardType. The others keep whatever they
	 * held, so readers must branch on eAwardType as RealAlgorithm does.
	 */
	public static class ALG_OUTPUT_STRUCT {
		public ENUM_AWARD_TYPE eAwardType;

		public int ZXHType;
		/**
		 * Set on every round from _GetBonusValue(..., false), giving an integer roughly between
		 * 1000 and 20000.
		 */
		public int nBonusValueNotOccur;// 没有中大、小三元时的彩金变化
		
		public void Reset(){
			eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_NORMAL;
			ZXHType = 0;
			nBonusValueNotOccur = 0;
		}

		public AWARD_NORMAL_STR normalAward = new AWARD_NORMAL_STR();
		public AWARD_LUCKY_LIGHTN_STR luckyLightn = new AWARD_LUCKY_LIGHTN_STR();
		public AWARD_LUCKY_BONUS_STR luckyBonus = new AWARD_LUCKY_BONUS_STR();
		public AWARD_LUKCY_TIMES_STR luckyTimes = new AWARD_LUKCY_TIMES_STR();
		public AWARD_ALL_LIGHTN_STR allLightn = new AWARD_ALL_LIGHTN_STR();
		public AWARD_ALL_BONUS_STR allBonus = new AWARD_ALL_BONUS_STR();
		public AWARD_ALL_TIMES_STR allTimes = new AWARD_ALL_TIMES_STR();
		public AWARD_SAME_ANIMAL_STR sameAnimal = new AWARD_SAME_ANIMAL_STR();
		public AWARD_SAME_COLOR_STR sameColor = new AWARD_SAME_COLOR_STR();

	}

	// ----------------------------------------------------------
	// 系统变量区
	// ----------------------------------------------------------
	public static final int betTable46[][][] = { 
		{
				{ 40, 20, 11, 7 }, 
				{ 35, 17, 10, 6 },
				{ 31, 15, 8, 5 } }, 
		{
				{ 46, 23, 13, 8 }, 
				{ 35, 17, 10, 6 },
				{ 28, 14, 8, 5 } }, 
		{
				{ 46, 23, 13, 8 }, 
				{ 40, 20, 11, 7 },
				{ 25, 12, 7, 4 } } };

	/**
	 * Arrays are laid out as [variant][row][4]. The last column across the three rows matches the
	 * payouts _GetBetTableType inspects. For example, betTable68[3] has 10, 8, 4 there, which
	 * gives max 10, min 4 and an 8, so the result is E_BET_TABLE_68_4.
	 */
	public static final int betTable68[][][] = { 
		{
				{ 55, 27, 15, 10 }, 
				{ 39, 19, 11, 7 },
				{ 23, 11, 6, 4 } }, 
		{
				{ 68, 34, 19, 12 }, 
				{ 55, 27, 15, 10 },
				{ 18, 9, 5, 3 } }, 
		{
				{ 68, 34, 19, 12 }, 
				{ 46, 23, 13, 8 },
				{ 19, 10, 5, 3 } }, 
		{
				{ 55, 27, 15, 10 }, 
				{ 46, 23, 13, 8 },
				{ 21, 10, 6, 4 } } };

	/**
	 * Here too the last column decides the variant. betTable78[0] has 15, 7, 4, giving max 15 and
	 * min 4 with no 5, so the result is E_BET_TABLE_78_1.
	 */
	public static final int betTable78[][][] = { 
		{
				{ 78, 39, 25, 15 }, 
				{ 40, 20, 11, 7 },
				{ 18, 9, 5, 4 } }, 
		{
				{ 78, 39, 25, 15 }, 
				{ 38, 18, 9, 5 },
				{ 25, 11, 6, 4 } }, 
		{
				{ 63, 32, 18, 11 }, 
				{ 35, 18, 9, 5 },
				{ 25, 13, 7, 4 } }, 
		{
				{ 63, 32, 18, 11 }, 
				{ 46, 23, 13, 8 },
				{ 18, 9, 5, 4 } } };
	
	/**
	 * Created in Init; every random choice in this class goes through rand() below.
	 */
	public Random mRand ;
	/**
	 * nextInt() % 32767 lies in -32766..32766, so taking abs after the modulo gives 0..32766.
	 * Dividing by RAND_MAX therefore stays below 1, and taking abs before the modulo would not be
	 * needed.
	 */
	public int rand(){
		return Math.abs(mRand.nextInt()%RAND_MAX);
	}

	/**
	 * Indices 0 to 11 are animal probabilities in code order, and 12 to 16 are all bonus, all
	 * lightning, all times, same animal and same colour. _CalcBasePrb rewrites this array, so its
	 * values last until the next such call.
	 */
	private double[] m_dBasePrbArray = new double[17];// 基本概率，无任何作弊因子
	/**
	 * Probabilities of lucky bonus, lucky lightning and lucky times, tried in that order by
	 * _GetLuckyAward.
	 */
	private double[] m_dLuckyBonusPrb = new double[3];
	private double[] m_dZXHPrbArray = new double[3];
	/**
	 * Written by _SumBetAmount. GetAwardTest never calls it, so the test path reads whatever sums
	 * the last GetAward left.
	 */
	private int[] m_nSumAnimalBet = new int[12];
	private int m_nTotalAnimalBet;// 所有下注
	private int[] m_nSumZXHBet = new int[3];
	/**
	 * Working copy of the nine cycle counts (four animal types, then the five special awards) for
	 * the current table slot.
	 */
	private int[] m_nCycleDetail = new int[9];
	/**
	 * Persistent remaining counts per cycle slot. _GetAwardFromCycle decrements both this row and
	 * the working copy, which keeps them equal.
	 */
	private int m_nCycleDetailTable[][] = new int[4][9];
	private int m_nCycleSize[] = new int[4];


	/**
	 * Replaces the random source and zeroes all probabilities and cycle counts, so every cycle
	 * slot is rebuilt on first use.
	 */
	public void Init() {
		this.mRand = new SecureRandom();
		
		for (int i = 0; i < 17; i++) {
			m_dBasePrbArray[i] = 0.0;
		}
		for (int i = 0; i < 3; ++i) {
			m_dLuckyBonusPrb[i] = 0.0;
		}
		for (int i = 0; i < 3; i++) {
			m_dZXHPrbArray[i] = 0.0;
		}

		for (int j = 0; j < 4; ++j) {
			m_nCycleSize[j] = 0;
			for (int i = 0; i < 9; i++) {
				m_nCycleDetailTable[j][i] = 0;
			}
		}
	}

	/**
	 * 不要动用算法，直接跑测试。
	 * */
	public void GetAwardTest(ALG_INPUT_STRUCT pAlgorInput,
			ALG_OUTPUT_STRUCT pAlgorOutput) {
		// Side-bet probabilities; the animal result here does not depend on the bets.
		double[] dZXHPrb = { 0, 0, 0 };
		int nCheatType = E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue();
		int nAwardType =0;
		int nLuckyAwardType =0;

		// Counter values 0 to 16 give each award type in turn. Values 17 to 19 give a random
		// animal with lucky type 1 to 3 (for example, 18 - 16 = 2).
		if (m_nTestCycleIndex < 17) {
			nAwardType = m_nTestCycleIndex;
			nLuckyAwardType = 0;
		} else if (m_nTestCycleIndex < 20) {
			//第18，19，20圈都出有幸运特殊奖项
			nAwardType = rand()%12;// 没有办法了，只能随机再决定爆彩金还是爆闪电了
			nLuckyAwardType = m_nTestCycleIndex - 16;			
		}

		// Increment and wrap keep the counter in 0..19, so the else-if branch never sees 20 or
		// more.
		m_nTestCycleIndex++;
		if (m_nTestCycleIndex >= 20)
			m_nTestCycleIndex = 0;

		// 算出庄闲和
		int nZXHAward;
		// With side bets present, this branch works as in GetAward. With none, tie odds use ratio
		// 1.0 and no bet-aware choice is made.
		if (m_nSumZXHBet[0] + m_nSumZXHBet[1] + m_nSumZXHBet[2] > 0) {
			_CalcZXHPrb(HIE_REWARD_RATIO, dZXHPrb);
			nCheatType = _DecideCheatZXH(pAlgorInput);
			if (nCheatType != E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue()) {
				// 作弊时按下注重新开奖
				nZXHAward = _AmendZXHAward(nCheatType);
			} else {
				nZXHAward = _GetAwardWithPrb(dZXHPrb,
						3);
			}
		} else {
			// 如果下注为0，不会作弊
			_CalcZXHPrb(1.0, dZXHPrb);
			nZXHAward = _GetAwardWithPrb(dZXHPrb,
					3);
		}

		// Whatever the counter chose, the round passed to _SetOutput is a random animal 0 to 11
		// with lucky type 3, lucky times.
		nAwardType = rand()%12;//注意这个试用时才这样!
		nLuckyAwardType = 3;

		_SetOutput(nAwardType, nLuckyAwardType, pAlgorInput, pAlgorOutput);
		pAlgorOutput.ZXHType = nZXHAward;
		System.out.println("奖项"+pAlgorOutput.eAwardType.GetValue());
	}

	/**
	 * 功能：获取奖励 参数：pAlgorInput:输入参数 pAlgorOutput:输出参数
	 * */
	public void GetAward(ALG_INPUT_STRUCT pAlgorInput,
			ALG_OUTPUT_STRUCT pAlgorOutput) {
		/**
		 * 不要动用算法，直接跑测试。
		 */
		if (Common.G_IsAllPrizeCir) {
			// With Common.G_IsAllPrizeCir set, the fixed test sequence replaces the whole draw,
			// including bet summing.
			GetAwardTest(pAlgorInput, pAlgorOutput);
			return;
		}
		
		// Target return passed to _CalcBasePrb; 0.995 is used when nobody bet on animals.
		double diff = 1.0;
		double[] dZXHPrb = { 0, 0, 0 };
		int nBetTableType = 0;
		int nCheatType = E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue();
		// 求下注总分
		_SumBetAmount(pAlgorInput);
		// 计算动物概率
		int nAwardType;
		int nLuckyAwardType;

		// With no animal bets there is no feedback check and no cycle; the award comes straight
		// from the 17 base probabilities.
		if (m_nTotalAnimalBet == 0) {
			diff = 0.995;
			_CalcBasePrb(pAlgorInput.nBetTable, diff, m_dBasePrbArray,
					m_dLuckyBonusPrb);
			nAwardType = _GetAwardWithPrb(m_dBasePrbArray, 17);
			if (nAwardType < 12) {
				nLuckyAwardType = _GetLuckyAward(m_dLuckyBonusPrb);
			} else {
				nLuckyAwardType = 0;
			}
		} else {
			// _GetDiff maps nDiffAnimal to a target such as 0.995, 0.99 or 0.9925.
			diff = _GetDiff(pAlgorInput.nDiffAnimal);
			_CalcBasePrb(pAlgorInput.nBetTable, diff, m_dBasePrbArray,
					m_dLuckyBonusPrb);
			// Must run after _CalcBasePrb, because the easy branch of _AmendAnimalAward overwrites
			// m_dBasePrbArray and m_dLuckyBonusPrb.
			nCheatType = _DecideCheatAnimal(pAlgorInput);

			if (nCheatType == E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue()) {
				// Loads the remaining counts of this table's slot into the working array;
				// _GetLeftCycleLen reads only that copy.
				nBetTableType = _GetBetTableType(pAlgorInput.nBetTable);
				for (int i = 0; i < 9; i++) {
					m_nCycleDetail[i] = m_nCycleDetailTable[nBetTableType][i];
				}
				// An exhausted or never-built slot is rebuilt from the base probabilities just
				// computed.
				if (_GetLeftCycleLen() == 0) {
					// 长度为零，就从新计算之
					_InitCycle(nBetTableType);
				}
				// Counts are taken without replacement, so over one cycle each category appears
				// close to its share of the cycle length.
				nAwardType = _GetAwardFromCycle(nBetTableType);
			} else {
				// The lucky-award probabilities read next come from whatever _AmendAnimalAward
				// left. After an easy branch they are the values computed with diff 1.4.
				nAwardType = _AmendAnimalAward(pAlgorInput.nBetTable, nCheatType);
			}

			// Only plain animal results (codes 0 to 11) may carry a lucky award; results 12 to 16
			// never do.
			if (nAwardType < 12) {
				nLuckyAwardType = _GetLuckyAward(m_dLuckyBonusPrb);
			} else {
				nLuckyAwardType = 0;
			}
		}

		// 算出庄闲和
		int nZXHAward;
		// Side-bet draw. The bet-aware branch is tried only when some side bet exists.
		if (m_nSumZXHBet[0] + m_nSumZXHBet[1] + m_nSumZXHBet[2] > 0) {
			_CalcZXHPrb(HIE_REWARD_RATIO, dZXHPrb);
			nCheatType = _DecideCheatZXH(pAlgorInput);
			if (nCheatType != E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue()) {
				// 作弊时按下注重新开奖
				nZXHAward = _AmendZXHAward(nCheatType);
			} else {
				nZXHAward = _GetAwardWithPrb(dZXHPrb,
						3);
			}
		} else {
			// 如果下注为0，不会作弊
			_CalcZXHPrb(1.0, dZXHPrb);
			// Ratio 1.0 gives tie 0.125 and banker = player = 0.4375; with 0.9 these are 0.1125
			// and 0.44375.
			nZXHAward = _GetAwardWithPrb(dZXHPrb,
					3);
		}

		// ZXHType is set after _SetOutput, because the special-award branches there return early.
		_SetOutput(nAwardType, nLuckyAwardType, pAlgorInput, pAlgorOutput);
		pAlgorOutput.ZXHType = nZXHAward;

	}

	/**
	 * Turns the two drawn indices into the output structure. Special awards 12 to 16 return before
	 * the lucky logic, and anything else is treated as an animal code.
	 */
	private void _SetOutput(int nAwardType, int nLuckyAwardType,
			ALG_INPUT_STRUCT input, ALG_OUTPUT_STRUCT output) {

		// Base odds proportional to 1 / payout, used whenever a second animal is drawn.
		double dNakedAnimalPrb[] = new double[12];
		_GetBetTableRatio(input.nBetTable, dNakedAnimalPrb);

		int[] tmpAnimal = new int[12];
		int[] tmpPosition = new int[12];

		// Only a message is printed; execution continues with the out-of-range value.
		if (nAwardType >= 17
				|| nAwardType < 0) {
			System.out.println("nawardtype error!!!!!\n");
		}
		// 输出彩金
		output.nBonusValueNotOccur = _GetBonusValue(input.nMaxAnimalBet, false);
		// The jackpot figure above is drawn on every round, even when a bonus branch replaces it.
		if (nAwardType == 12) {// 所见即爆彩金
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_BONUS;
			output.allBonus.nAnimal = _GetAwardWithPrb(dNakedAnimalPrb,
					12);
			output.allBonus.nBonusValue = _GetBonusValue(input.nMaxAnimalBet,
					true);
			// Circular search from a random lamp. For example, animal 7 needs colour 7 % 3 = 1;
			// starting at 20 it checks lamps 20, 21, 22, 23, 0 and so on. If no lamp has that
			// colour, the position stays unchanged.
			int nTmpRand = rand() % 24;
			for (int i = 0; i < 24; ++i) {
				if (input.nLampColor[(i + nTmpRand) % 24] == output.allBonus.nAnimal
						% 3) {
					output.allBonus.nPointerPostion = (i + nTmpRand)
							% 24;
					break;
				}
			}
			return;
		} else if (nAwardType == 13) {// 所见即爆闪电
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_LIGHTN;
			output.allLightn.nAnimal = _GetAwardWithPrb(dNakedAnimalPrb,
					12);
			output.allLightn.nLightnValue = _GetAllLightnValue();
			int nTmpRand = rand() % 24;
			for (int i = 0; i < 24; ++i) {
				if (input.nLampColor[(i + nTmpRand) % 24] == output.allLightn.nAnimal
						% 3) {
					output.allLightn.nPointerPostion = (i + nTmpRand)
							% 24;
					break;
				}
			}
			return;
		} else if (nAwardType == 14) {// 追加送灯
			for (int i = 0; i < 12; ++i) {
				output.allTimes.nAnimals[i] = -1;
				output.allTimes.nPionterPostions[i] = -1;
			}
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_TIMES;
			output.allTimes.nTimesValue = _GetAllTimes(output.allTimes.nAnimals);
			_SetPointerPosition(input.nLampColor, output.allTimes.nAnimals,
					 output.allTimes.nTimesValue,
					output.allTimes.nPionterPostions);
			return;
		} else if (nAwardType == 15) {// 大三元
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_SAME_ANIMAL;
			output.sameAnimal.nAnimalType = _GetSameAnimal();
			// 指针初始位置
			output.sameAnimal.nPointerPostion = rand() % 24;
			return;
		} else if (nAwardType == 16) {// 大四喜
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_SAME_COLOR;
			output.sameColor.nColorType = _GetSameColor();
			int nTmpRand = rand() % 24;
			for (int i = 0; i < 24; ++i) {
				if (input.nLampColor[(i + nTmpRand) % 24] == output.sameColor.nColorType) {
					output.sameColor.nPointerPostion = (i + nTmpRand)
							% 24;
					break;
				}
			}
			return;

		}

		// 开始考虑幸运奖项
		if (nLuckyAwardType == 1) {// 爆彩金
			// nAwardType is an animal code 0 to 11 here, because codes 12 to 16 returned above.
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_BONUS;
			output.luckyBonus.nAnimalForAll = nAwardType;

			// The test mode fixes the lucky machine at 1; otherwise it is uniform over 1 to 8.
			if (Common.G_IsAllPrizeCir) {
				output.luckyBonus.nLuckyMachine = 1;
			} else {
				output.luckyBonus.nLuckyMachine = (rand() % MAX_SALVE_MACHINE)
						+ 1; // 1~8号机
			}
			output.luckyBonus.nAnimalLucky = _GetAwardWithPrb(dNakedAnimalPrb,
					12);
			output.luckyBonus.nBonusValue = _GetBonusValue(input.nMaxAnimalBet,
					true);

			tmpAnimal[0] = output.luckyBonus.nAnimalForAll;
			tmpAnimal[1] = output.luckyBonus.nAnimalLucky;
			// The main animal and the lucky animal go through one call so they cannot take the
			// same lamp.
			_SetPointerPosition(input.nLampColor, tmpAnimal, 2, tmpPosition);
			output.luckyBonus.n1stPionterPostion = tmpPosition[0];
			output.luckyBonus.nLuckyPionterPostion = tmpPosition[1];

		} else if (nLuckyAwardType == 2) {// 爆闪电
			// Mirrors the lucky-bonus branch, but with a 2 to 5 multiplier from
			// _GetLuckyLightnValue in place of a bonus value.
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_LIGHTN;
			output.luckyLightn.nAnimalForAll = nAwardType;
			output.luckyLightn.nLuckyMachine = (rand() % MAX_SALVE_MACHINE) + 1; // 1~8号机
			output.luckyLightn.nAnimalLucky = _GetAwardWithPrb(dNakedAnimalPrb,
					12);
			output.luckyLightn.nLightnValue = _GetLuckyLightnValue();

			tmpAnimal[0] = output.luckyLightn.nAnimalForAll;
			tmpAnimal[1] = output.luckyLightn.nAnimalLucky;
			_SetPointerPosition(input.nLampColor, tmpAnimal, 2, tmpPosition);
			output.luckyLightn.n1stPionterPostion = tmpPosition[0];
			output.luckyLightn.nLuckyPionterPostion = tmpPosition[1];
		} else if (nLuckyAwardType == 3) {// 幸运送灯
			for (int i = 0; i < 11; ++i) {
				output.luckyTimes.nLuckyAnimals[i] = -1;
				output.luckyTimes.nLuckyPionterPostions[i] = -1;
			}
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_TIMES;
			output.luckyTimes.nAnimalForAll = nAwardType;
			output.luckyTimes.nLuckyMachine = (rand() % MAX_SALVE_MACHINE) + 1; // 1~8号机
			// Same circular colour search as for a normal award.
			int nTmpRand = rand() % 24;
			for (int i = 0; i < 24; ++i) {
				if (input.nLampColor[(i + nTmpRand) % 24] == nAwardType
						% 3) {// 这是头奖
					output.luckyTimes.n1stPionterPostion = (i + nTmpRand)
							% 24;
					break;
				}
			}

			// The count returned also bounds how many positions _SetPointerPosition assigns.
			output.luckyTimes.nTimesValue = _GetLuckyTimes(output.luckyTimes.nLuckyAnimals);

			_SetPointerPosition(input.nLampColor, output.luckyTimes.nLuckyAnimals,
					output.luckyTimes.nTimesValue,
					output.luckyTimes.nLuckyPionterPostions);
		} else {// 普通中奖
			// Reached for lucky type 0 and for any value outside 1 to 3.
			output.eAwardType = ENUM_AWARD_TYPE.E_AWARD_TYPE_NORMAL;
			output.normalAward.nAnimal = nAwardType;
			// 指针初始位置
			int nTmpRand = rand() % 24;
			for (int i = 0; i < 24; ++i) {
				if (input.nLampColor[(i + nTmpRand) % 24] == nAwardType
						% 3) {// 这是头奖
					output.normalAward.nPointerPostion = (i + nTmpRand)
							% 24;
					break;
				}
			}
		}
	}

	/**
	 * Gives each of the first lampNum animals a distinct lamp of colour animal % 3, scanning from
	 * a random start. The used flags are local, so uniqueness holds within one call only. An
	 * animal with no free lamp of its colour leaves its entry unchanged.
	 */
	private void _SetPointerPosition(int[] lampColor, int[] animals,
			int lampNum, int[] luckyPointerPositions) {
		boolean bUsedFlag[] = new boolean[24];
		for (int i = 0; i < 24; ++i) {
			bUsedFlag[i] = false;
		}

		for (int i = 0; i < lampNum; ++i) {
			// 给送的灯找一个位置
			int nTmpRand = rand() % 24;
			// For example, with two animals of colour 2 and only lamps 5 and 9 yellow, the first
			// takes whichever the scan reaches first and the second takes the other.
			for (int j = 0; j < 24; ++j) {
				int nRealIndex = (j + nTmpRand) % 24;
				if (lampColor[nRealIndex] == animals[i]
						% 3 && !bUsedFlag[nRealIndex]) {
					luckyPointerPositions[i] = nRealIndex;
					bUsedFlag[nRealIndex] = true;
					break;
				}
			}
		}
	}

	/**
	 * Compares the cumulative animal result with the target return and decides whether this round
	 * is redrawn. The result is easy (favours payouts) when players are under the target, hard
	 * (cuts payouts) when over it, or none.
	 */
	private int _DecideCheatAnimal(ALG_INPUT_STRUCT input) {
		// One draw in [0, 1) decides every branch below.
		double dRunRand = (double) rand() / RAND_MAX;
		double diff = _GetDiff(input.nDiffAnimal);
		double dCheatPrb = 0.0;

		int nUpperLimit = 0;
		int nLowerLimit = 0;
		// The band outside which feedback is tripled widens with hall type: 0 gives ±50000, 1
		// gives ±80000, and anything else ±130000.
		if (input.nHallType == 0) {
			nUpperLimit = 50000;
			nLowerLimit = -50000;
		} else if (input.nHallType == 1) {
			nUpperLimit = 80000;
			nLowerLimit = -80000;
		} else {
			nUpperLimit = 130000;
			nLowerLimit = -130000;
		}

		// Positive when players won less than play * diff, measured in units of nCoinValue. A zero
		// nCoinValue yields an infinite or NaN double here rather than an exception.
		double dFeedback = (input.nTotalAnimalPlay * diff - input.nTotalAnimalWin)
				/ input.nCoinValue;
		// A dead zone of ±20000 means small drift never triggers a redraw.
		if (dFeedback < 20000.0
				&& dFeedback > -20000.0)
			return E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue();

		// Hall factor (3 / (type + 1))^1.5 is about 5.2 for type 0 and 1 for type 2. For example,
		// type 0 with feedback 60000 gives 60000 * 3 * 5.2 / 600000 ≈ 1.56, so every draw returns
		// easy. This branch has no cap.
		if (dFeedback > nUpperLimit || dFeedback < nLowerLimit) {// 超过上下限，反馈放大三倍
			dCheatPrb += dFeedback * 3.0
					* (Math.pow(3.0 / (input.nHallType + 1), 1.5))
					/ FEADBACK_REF;
			if (dCheatPrb > 0 && dRunRand < dCheatPrb)
				return E_CHEAT_TYPE.E_CHEAT_TYPE_EASY.GetValue();
			if (dCheatPrb < 0 && dRunRand < Math.abs(dCheatPrb))
				return E_CHEAT_TYPE.E_CHEAT_TYPE_HARD.GetValue();
		} else {
			// Inside the band there is no tripling. For example, type 2 with feedback -30000 gives
			// -0.05, a 5% chance of hard.
			dCheatPrb += dFeedback
					* (Math.pow(3.0 / (input.nHallType + 1), 1.5))
					/ FEADBACK_REF;
			// Caps the chance of a hard redraw at 20%, but only inside the band.
			if (dCheatPrb < -0.2)
				dCheatPrb = -0.2; // 最多硬两成
			if (dCheatPrb > 0 && dRunRand < dCheatPrb)
				return E_CHEAT_TYPE.E_CHEAT_TYPE_EASY.GetValue();
			if (dCheatPrb < 0 && dRunRand < Math.abs(dCheatPrb))
				return E_CHEAT_TYPE.E_CHEAT_TYPE_HARD.GetValue();

		}

		return E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue();
	}

	/**
	 * The same scheme is applied to the side bet, with a 0.98 return target and the hall factor
	 * applied before the ±10000 dead zone.
	 */
	private int _DecideCheatZXH(ALG_INPUT_STRUCT input) {
		double dRunRand = (double) rand() / RAND_MAX;

		double diff = ZXH_REWARD_RATIO;
		double dCheatPrb = 0.0;

		double dFeedback = (input.nTotalZXHPlay * diff - input.nTotalZXHWin)
				* (Math.pow(3.0 / (input.nHallType + 1), 1.5))
				/ input.nCoinValue;

		if (dFeedback < 10000.0
				&& dFeedback > -10000.0)
			return E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue();

		// For example, a factored feedback of -120000 gives -0.2, which is clamped to -0.1 below,
		// a 10% chance of hard.
		dCheatPrb += dFeedback / FEADBACK_REF;
		if (dCheatPrb < -0.1)
			dCheatPrb = -0.1;// 最多硬一成

		if (dCheatPrb > 0 && dRunRand < dCheatPrb)
			return E_CHEAT_TYPE.E_CHEAT_TYPE_EASY.GetValue();
		if (dCheatPrb < 0 && dRunRand < Math.abs(dCheatPrb))
			return E_CHEAT_TYPE.E_CHEAT_TYPE_HARD.GetValue();

		return E_CHEAT_TYPE.E_CHEAT_TYPE_NULL.GetValue();

	}

	// 作弊就再开一次，这时就要考虑押注了嘛。
	private int _AmendAnimalAward(int[] betTable, int cheatType) {
		// Returned as-is (yellow rabbit) if the hard scan finds no animal below 0.7.
		int nAmendAward = 11;
		double[] dRewardRatio = new double[12];

		// 先算出裸赔率
		double dMinRatio = 0.0;
		double[] dNakedAnimalPrb = new double[12];
		// Base odds drawn when no low-paying animal exists.
		_GetBetTableRatio(betTable, dNakedAnimalPrb);
		// 算出当前赔率
		_CalcRewardRatio(betTable, m_nSumAnimalBet, dRewardRatio,
				12);
		// Each ratio is payout * bet on that animal / total animal bet, the share of the pool paid
		// back if it wins.
		dMinRatio = _GetMin(dRewardRatio, 12);
		if (cheatType == E_CHEAT_TYPE.E_CHEAT_TYPE_HARD.GetValue()) {
			// If every animal would return more than 0.69 of the pool, the bets offer no cheap
			// result, so the draw uses the plain odds.
			if (dMinRatio > 0.69f) {
				// 全开的赔率都高于硬作的赔率了
				nAmendAward = _GetAwardWithPrb(dNakedAnimalPrb,
						12);
			} else {
				// Random start among animals paying back under 70% of the pool. For example,
				// payout 5 with 10% of the pool gives 0.5, which qualifies.
				int nTmpRand = rand() % 12;
				for (int i = 0; i < 12; ++i) {
					if (dRewardRatio[(i + nTmpRand)
							% 12] < 0.7) {
						nAmendAward = (i + nTmpRand)
								% 12;
						break;
					}
				}
			}
		} else if (cheatType == E_CHEAT_TYPE.E_CHEAT_TYPE_EASY.GetValue()) {
			// Recomputes everything with target 1.4, which raises animal probabilities. This
			// overwrites the shared arrays that the later lucky draw also reads.
			_CalcBasePrb(betTable, 1.4, m_dBasePrbArray, m_dLuckyBonusPrb);
			nAmendAward = _GetAwardWithPrb(m_dBasePrbArray,
					17);
		} else {
			// GetAward never reaches this branch, since it calls this method only with a cheat
			// type.
			nAmendAward = _GetAwardWithPrb(m_dBasePrbArray,
					17);

		}

		return nAmendAward;
	}

	/**
	 * Writes payout * amount / total for each index. A total of zero gives NaN or infinity;
	 * GetAward calls this only when animal bets exist.
	 */
	private void _CalcRewardRatio(int[] betTable, int[] betAmount,
			double[] rewardRatio, int len) {

		int totalAmount = 0;
		int i;

		for (i = 0; i < len; ++i) {
			totalAmount += betAmount[i];
		}
		for (i = 0; i < len; ++i) {
			rewardRatio[i] = (double) (betTable[i] * betAmount[i])
					/ totalAmount;
		}
	}

	private int _AmendZXHAward(int cheatType) {

		int[] nReward = new int[3];
		int nMinReward = 0;
		int nMaxReward = 0;
		int nAmendAward = 2;

		// Pay-out if each side wins: banker or player return double their stake. A tie pays 8x and
		// also returns the banker and player stakes. For example, bets 100, 10, 50 give 200, 230,
		// 100.
		nReward[0] = m_nSumZXHBet[0] * 2;
		nReward[1] = m_nSumZXHBet[1] * 8
				+ m_nSumZXHBet[0] + m_nSumZXHBet[2];
		nReward[2] = m_nSumZXHBet[2] * 2;

		// Only equality tests follow, so any element would do as the starting value.
		nMinReward = _GetMin(nReward, 3);
		nMaxReward = _Getmax(nReward, 3);

		// Hard picks the cheapest result and easy the dearest. In the example above, hard gives 2
		// and easy gives 1. The random start breaks ties.
		if (cheatType == E_CHEAT_TYPE.E_CHEAT_TYPE_HARD.GetValue()) {

			int nTmpRand = rand() % 3;
			for (int i = 0; i < 3; ++i) {
				if (nReward[(i + nTmpRand) % 3] == nMinReward) {
					nAmendAward = (i + nTmpRand) % 3;
					break;
				}
			}
		} else if (cheatType == E_CHEAT_TYPE.E_CHEAT_TYPE_EASY.GetValue()) {

			int nTmpRand = rand() % 3;
			for (int i = 0; i < 3; ++i) {
				if (nReward[(i + nTmpRand) % 3] == nMaxReward) {
					nAmendAward = (i + nTmpRand) % 3;
					break;
				}
			}
		}

		return nAmendAward;
	}

	/**
	 * Adds the eight machines column by column into int sums, giving columns 0 to 11 for animals
	 * and 12 to 14 for the side bet.
	 */
	private void _SumBetAmount(ALG_INPUT_STRUCT pAlgorInput) {
		m_nTotalAnimalBet = 0;
		for (int j = 0; j < 12; ++j) {
			m_nSumAnimalBet[j] = 0;
			for (int i = 0; i < MAX_SALVE_MACHINE; i++) {
				m_nSumAnimalBet[j] += pAlgorInput.nBetAmouts[i][j];
			}
			m_nTotalAnimalBet += m_nSumAnimalBet[j];
		}

		for (int j = 0; j < 3; j++) {
			m_nSumZXHBet[j] = 0;
			for (int i = 0; i < MAX_SALVE_MACHINE; i++) {
				m_nSumZXHBet[j] += pAlgorInput.nBetAmouts[i][12
						+ j];
			}
		}

	}

	/**
	 * Builds a fresh cycle of counts for one table slot from m_dBasePrbArray. It must run after
	 * _CalcBasePrb.
	 */
	private void _InitCycle(int betTableType) {

		double dTmpPrb[] = new double[9];
		int nFixPart = 0;
		int nLeftPart = 0;
		double dDetailNum[] = new double[9];
		double dLeftPartPrb[] = new double[9];

		// The three colours of each animal type are folded into one category, giving 4 animal
		// categories plus 5 specials.
		for (int i = 0; i < 4; ++i) {
			dTmpPrb[i] = 0.0;
			for (int j = 0; j < 3; ++j) {
				dTmpPrb[i] += m_dBasePrbArray[i * 3 + j];
			}
		}

		for (int i = 0; i < 5; ++i) {
			dTmpPrb[4 + i] = m_dBasePrbArray[12
					+ i];
		}

		// The rarest category sets the length, so it appears about twice per cycle.
		double dMinPrb = _GetMin(dTmpPrb, 9);
		// The cast applies before * 2. For example, min 0.004 gives (int)(250 + 1) = 251, and 251
		// * 2 = 502.
		m_nCycleSize[betTableType] = (int) (1.0 / dMinPrb + 1.0) * 2;

		nFixPart = 0;
		nLeftPart = 0;

		// Each category first gets the floor of its expected count, size * probability.
		for (int j = 0; j < 9; ++j) {
			dDetailNum[j] = dTmpPrb[j] * m_nCycleSize[betTableType];
			m_nCycleDetail[j] = (int) dDetailNum[j];
			nFixPart += (int) dDetailNum[j];
		}

		// Slots left after the floors are handed out at random.
		nLeftPart = m_nCycleSize[betTableType] - nFixPart;

		// Fractional parts divided by the leftover count serve as draw weights. If the
		// probabilities do not sum to 1, these weights need not sum to 1 either, and a draw above
		// their total adds no slot.
		for (int j = 0; j < 9; ++j) {
			dLeftPartPrb[j] = (dDetailNum[j] - (int) dDetailNum[j]) / nLeftPart;
		}

		// 开始随机剩余部分
		for (int j = 0; j < nLeftPart; ++j) {

			double dSumPrb = 0.0;
			double dRandomValue = (double) (rand()) / (RAND_MAX + 0.01); // [0,1)
			for (int k = 0; k < 9; ++k) {
				dSumPrb += dLeftPartPrb[k];
				if (dRandomValue <= dSumPrb) {
					m_nCycleDetail[k] += 1;
					break;
				}
			}
		}

		// Saves the new counts so later rounds resume this cycle.
		for (int j = 0; j < 9; ++j) {
			m_nCycleDetailTable[betTableType][j] = m_nCycleDetail[j];
		}
	}

	/**
	 * Remaining entries of the working cycle copy, not of the persistent table.
	 */
	private int _GetLeftCycleLen() {
		int nListLen = 0;

		for (int i = 0; i < 9; ++i) {
			nListLen += m_nCycleDetail[i];
		}
		return nListLen;
	}

	/**
	 * Picks a category with weight equal to its remaining count, then a colour within an animal
	 * type using the base probabilities. For example, with counts 3, 2 and zeros, index 4 falls
	 * past 3 and lands in category 1, panda, codes 3 to 5.
	 */
	private int _GetAwardFromCycle(int nBetTableType) {

		int nListLen = _GetLeftCycleLen();

		double dRandomValue = (double) (rand()) / (RAND_MAX + 0.01); // [0,1)
		int sumDetail = 0;
		int i = 0;
		int nAwardType = 11;

		// dRandomValue < 1 keeps nRandIndex below nListLen.
		int nRandIndex = (int) (dRandomValue * nListLen);

		for (i = 0; i < 9; ++i) {
			if (m_nCycleDetail[i] != 0) {
				sumDetail += m_nCycleDetail[i];
				if (nRandIndex < sumDetail)
					break;
			}
		}
		// Clamps to the last category if the walk completes without a break.
		if (i >= 9)
			i = 8;
		if (i <= 3) {
			double[] dBasePrbArray = new double[3];
			int k = i * 3;
			for (int j = 0; j < 3; ++j) {
				dBasePrbArray[j] = m_dBasePrbArray[k + j];
			}
			nAwardType = _GetAwardWithPrb(dBasePrbArray,
					3) + i * 3;
		} else {
			// 特殊奖项排在12个动物之后
			nAwardType = i + 8;
		}

		// Both copies are decremented, which keeps the working and persistent counts equal.
		--m_nCycleDetail[i];
		--m_nCycleDetailTable[nBetTableType][i];

		return nAwardType;
	}

	/**
	 * Tells the payout table apart by the three payouts at indices 9 to 11 (the rabbits), using
	 * their max, min and whether an 8 or 5 appears. Returns only a cycle slot 0 to 3.
	 */
	private int _GetBetTableType(int[] betTable) {

		int[] betTmpTable = new int[3];
		int i;
		for (i = 0; i < 3; ++i)
			betTmpTable[i] = betTable[i + 9];
		// The max and min are exact despite the random starting element.
		int maxOdds = _Getmax(betTmpTable, 3);
		int minOdds = _GetMin(betTmpTable, 3);
		int nBetTableType;

		// For example, rabbit payouts 7, 6, 5 give max 7 and min 5, which selects 46_1 and slot 0.
		if (maxOdds == 7 && minOdds == 5) {
			nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_46_1.GetValue();
		} else if (maxOdds == 8 && minOdds == 5) {
			nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_46_2.GetValue();
		} else if (maxOdds == 8 && minOdds == 4) {
			nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_46_3.GetValue();
		} else if (maxOdds == 10 && minOdds == 4) {
			nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_68_1.GetValue();
			for (i = 0; i < 3; ++i) {
				if (betTable[i + 9] == 8) {
					nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_68_4.GetValue();
					break;
				}
			}
		} else if (maxOdds == 12 && minOdds == 3) {
			nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_68_2.GetValue();
			for (i = 0; i < 3; ++i) {
				if (betTable[i + 9] == 8) {
					nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_68_3.GetValue();
					break;
				}
			}
		} else if (maxOdds == 15 && minOdds == 4) {
			// A 15/5/4 set reports 68_2, whose switch case gives slot 1, the same slot 78_2 would
			// give.
			nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_78_1.GetValue();
			for (i = 0; i < 3; ++i)
				if (betTable[i + 9] == 5) {
					nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_68_2.GetValue();
					break;
				}
		} else if (maxOdds == 11 && minOdds == 4) {
			// An 11/8/4 set reports 68_4, which maps to slot 3 like 78_4. Unmatched sets fall to
			// 46_1, slot 0.
			nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_78_3.GetValue();
			for (i = 0; i < 3; ++i)
				if (betTable[i + 9] == 8) {
					nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_68_4.GetValue();
					break;
				}
		} else {
			nBetTableType = ENUM_BET_TABLE.E_BET_TABLE_46_1.GetValue();
		}

		int nCycleDetailIndex;

		// The suffix of the variant name minus one is the slot, so tables in different families
		// share cycle counts.
		switch (nBetTableType) {
		case 0:
			nCycleDetailIndex = 0;
			break;
		case 1:
			nCycleDetailIndex = 1;
			break;
		case 2:
			nCycleDetailIndex = 2;
			break;
		case 3:
			nCycleDetailIndex = 0;
			break;
		case 4:
			nCycleDetailIndex = 1;
			break;
		case 5:
			nCycleDetailIndex = 2;
			break;
		case 6:
			nCycleDetailIndex = 3;
			break;
		case 7:
			nCycleDetailIndex = 0;
			break;
		case 8:
			nCycleDetailIndex = 1;
			break;
		case 9:
			nCycleDetailIndex = 2;
			break;
		case 10:
			nCycleDetailIndex = 3;
			break;
		default:
			nCycleDetailIndex = 0;
		}

		return nCycleDetailIndex;

	}

	// 庄闲和概率，庄闲均分和以外的部分
	private void _CalcZXHPrb(double heRatio, double[] p) {
		// For example, heRatio 0.9 gives a tie weight of 0.1125 and banker = player = 0.44375. The
		// three values always sum to 1.
		p[1] = heRatio / 8;
		p[0] = 0.5 - p[1] / 2;
		p[2] = p[0];
	}

	// 均匀随机数产生器，给定最小最大值，随机数呈均匀分布
	// 返回值是一个符合给定最大值最小值的随机数。
	private double _AverageRandom(double min, double max) {

		// A value in [0, 1), giving a result in [min, max).
		double dRand = (double) rand() / (RAND_MAX + 0.001);
		return min + (max - min) * dRand;
	}

	// 正态分布的概率密度
	private double _Normal(double x, double miu, double sigma) {
		// Gaussian density with mean miu and deviation sigma.
		return 1.0
				/ (SQRT_PI * sigma)
				* Math.exp(-1.0 * (x - miu) * (x - miu)
						/ (2 * sigma * sigma));
	}

	// X虽然是均匀随机，但符合正态概率分布
	// 返回值是一个符合正态概率的随机数，用double型表示
	private double _Random_Normal(double miu, // 位置参数
			double sigma, // 形状参数
			double min, // 最小值
			double max // 最大值
	) {
		// 产生高斯 随机数 : 先随机 【min,max】 之间的均匀分布， 以这些值为x值，以miu为均值，sigma为标准差求正态分布的概率密度函数，即是
		// 出现这些x的概率，对这些概率再按照min，max均匀分布随机，看看落在哪个区间，哪个区间的x就是符合正态分布的值
		double x;
		double y;
		double dScope;
		// Rejection sampling: a uniform x is kept with probability density(x) / peak density.
		// Acceptance falls as [min, max] moves away from miu.
		do {
			x = _AverageRandom(min, max);
			y = _Normal(x, miu, sigma);
			dScope = _AverageRandom(0, _Normal(miu, miu, sigma));
		} while (dScope > y);
		return x;
	}
	
	/**
	 * Draws a truncated-normal integer. With a bonus, the range scales with the largest animal
	 * bet; for example, 100 gives 1000..2000, mean 1500 and sigma 500. Without a bonus, the range
	 * is fixed at 1000..20000, mean 5000 and sigma 4000.
	 */
	private int _GetBonusValue(int maxAnimalBet, boolean gotBonus) {
		double max = 0;
		double min = 0;
		double miu = 0;
		double sigma = 0;
		int bonusValue = 0;

		if (gotBonus) {
			// Larger max bets widen both the range and sigma around the same 15x mean: 8..22x with
			// sigma 7x up to 500, then 6..24x with sigma 9x.
			if (maxAnimalBet < 200) {
				max = maxAnimalBet * (double) (20);
				min = maxAnimalBet * (double) (10);
				miu = maxAnimalBet * (double) 15;
				sigma = maxAnimalBet * (5);
			} else if (maxAnimalBet <= 500) {
				max = maxAnimalBet * (double) (22);
				min = maxAnimalBet * (double) (8);
				miu = maxAnimalBet * 15;
				sigma = maxAnimalBet * (5 + 2);

			} else {
				max = maxAnimalBet * (double) (24);
				min = maxAnimalBet * (double) (6);
				miu = maxAnimalBet * 15;
				sigma = maxAnimalBet * (5 + 4);
			}
		} else {
			max = 20000;
			min = 1000;
			miu = 5000;
			sigma = 4000;
		}

		// The cast truncates toward zero.
		bonusValue = (int) _Random_Normal(miu, sigma, min, max);
		return bonusValue;
	}

	/**
	 * Averages a million bonus draws at max bet 999 and prints that mean as a multiple of the bet.
	 */
	private void TestGetBonusValue() {
		long sum = 0;
		int nTestTime = 1000000;
		for (int i = 0; i < nTestTime; i++) {
			sum += _GetBonusValue(999, true);
		}
		System.out.println("彩金平均大小：%f\n"+((double) (sum) / nTestTime / 999.0));
	}

	// _RandFromSpeRegion_rtn:返回值表情随机数是否生成正常，返回非1的都是非正常!
	private int _RandFromSpeRegion(int startValue, int endValue, int expect,
			int[] i_rtn) {

		// Returns an integer in [startValue, endValue] whose mean is close to expect. It returns
		// -1 with i_rtn untouched when expect lies outside the range, and returns the edge itself
		// when expect equals it.
		if (expect > endValue || expect < startValue)
			return -1;
		if (expect == startValue) {
			i_rtn[0] = startValue;
			return 1;
		} else if (expect == endValue) {
			i_rtn[0] = endValue;
			return 1;
		}

		// For 2, 5, 3: L12 = 1 and L34 = 3, so amendedRatio = 1 / (3^0.25 + 1) ≈ 0.432.
		int L12 = expect - startValue; // startValue到expect的距离
		int L34 = endValue - expect + 1; // expect到endValue的距离
		double amendedRatio = Math.pow(L12, 1.0 / 4.0)
				/ (Math.pow(L34, 1.0 / 4.0) + Math.pow(L12, 1.0 / 4.0));

		// The same example gives boundary12 = 2 and boundary34 = 3 + (int)1.30 = 4.
		int boundary12 = startValue + (int) (L12 * amendedRatio);
		int boundary34 = expect + (int) (L34 * amendedRatio);

		// The four pieces there have lengths L1 = 1, L2 = 0, L3 = 2 and L4 = 1.
		int L1 = boundary12 - startValue + 1; // startValue to I1
		int L2 = expect - boundary12 - 1; // I1 to expect
		int L3 = boundary34 - expect + 1; // expect to I2
		int L4 = endValue - boundary34; // I2 to endValue

		// Midpoints there: 2, 2.5, 3.5 and 5.
		double e1 = (startValue + boundary12) / 2.0; // startValue to I1 center
		double e2 = (boundary12 + expect) / 2.0; // I1 to expect center
		double e3 = (expect + boundary34) / 2.0; // expect to I2 center
		double e4 = (boundary34 + 1 + endValue) / 2.0; // I2 to endValue center

		double r1, r2;
		double r3, r4;

		// An empty inner piece gives all of the low side's weight to the outer piece.
		if (L2 == 0) {
			r1 = 1.0;
			r2 = 0;
		} else {
			r1 = 1 - amendedRatio;
			r2 = amendedRatio;
		}
		if (L4 == 0) {
			r3 = 1;
			r4 = 0;
		} else {
			r3 = 1 - amendedRatio;
			r4 = amendedRatio;
		}

		// e1 and e2 become the means of the low and high sides; in the example, 2 and about 4.15.
		e1 = e1 * r1 + e2 * r2;
		e2 = e3 * r3 + e4 * r4;

		// r12 satisfies r12 * e1 + (1 - r12) * e2 = expect. Here it is (4.15 - 3) / (4.15 - 2) ≈
		// 0.534.
		double r12 = (e2 - expect) / (e2 - e1);

		double runRand = (double) rand() / RAND_MAX;

		// In the example, the result is 2 with about 53% probability, 3 or 4 with about 26%, and 5
		// with about 20%. That gives a mean of about 3.
		if (runRand <= r12 * r1) {			
			i_rtn[0] = startValue + (int) ((double) rand() / RAND_MAX * L1);
		}

		else if (runRand <= r12)
			if (L2 == 0)
				i_rtn[0] = boundary12;
			else
				i_rtn[0] = boundary12 + 1 + (int) ((double) rand() / RAND_MAX * L2);
		else if (runRand <= r12 + (1 - r12) * r3)
			i_rtn[0] = expect + (int) ((double) rand() / RAND_MAX * L3);
		else if (L4 == 0)
			i_rtn[0] = boundary34;
		else
			i_rtn[0] = boundary34 + 1 + (int) ((double) rand() / RAND_MAX * L4);
		return 1;
	}

	/**
	 * Lightning multiplier 2 to 5 with mean near 3. The initial 2 remains only if the call rejects
	 * its arguments, which these constants do not.
	 */
	private int _GetLuckyLightnValue() {
		int[] lightnValue = { 2 };
		_RandFromSpeRegion(2, 5, 3, lightnValue);
		return lightnValue[0];
	}

	// 所见即爆闪电
	private int _GetAllLightnValue() {
		// Gives 3 with probability about 0.2, otherwise 2. This matches the 2.2 expectation in
		// _GetExpectAllLightn.
		int lightnValue = 2;
		double dTmpRand = (double) (rand()) / (RAND_MAX);
		if (dTmpRand < 0.2) {
			lightnValue = 3;
		}
		return lightnValue;
	}

	// 幸运送灯
	// luckyAnimals 幸运动物
	private int _GetLuckyTimes(int luckyAnimals[]) {
		// Draws 2 to 6 distinct animals by retrying repeats into the first entries of the array,
		// which must hold at least 6.
		int nTime = rand() % 5 + 2;// 2~6 随机
		boolean bUsedFlag[] = new boolean[12];
		for (int i = 0; i < 12; ++i) {
			bUsedFlag[i] = false;
		}
		int tmpAnimal;
		for (int i = 0; i < nTime;) {
			tmpAnimal = rand() % 12;
			if (!bUsedFlag[tmpAnimal]) {
				bUsedFlag[tmpAnimal] = true;
				luckyAnimals[i] = tmpAnimal;
				i++;
			}
		}
		return nTime;
	}

	// 追加送灯
	private int _GetAllTimes(int animals[]) {
		// Same drawing rule as _GetLuckyTimes, writing into the 12-slot all-times array.
		int nTime = rand() % 5 + 2;// 2~6随机
		boolean bUsedFlag[] = new boolean[12];
		for (int i = 0; i < 12; ++i) {
			bUsedFlag[i] = false;
		}
		int tmpAnimal;
		for (int i = 0; i < nTime;) {
			tmpAnimal = rand() % 12;
			if (!bUsedFlag[tmpAnimal]) {
				bUsedFlag[tmpAnimal] = true;
				animals[i] = tmpAnimal;
				i++;
			}
		}
		return nTime;
	}

	// 大三元
	private int _GetSameAnimal() {
		// Animal type 0 to 3.
		return rand() % 4
				+ ENUM_ANIMAL_TYPE.E_ANIMAL_TYPE_LION.GetValue();
	}

	// 大四喜
	private int _GetSameColor() {
		// Colour 0 to 2.
		return rand() % 3
				+ LIGHT_TYPE.LightType_Red.GetValue();
	}

	/**
	 * Examples: 0 gives 0.995, 2 gives 0.99, 91 gives 0.99, 95 gives 0.9925 and 99 gives 0.995.
	 * Any other value gives 0.9925.
	 */
	private double _GetDiff(int animalDiff) {// 通过调整动物的系数设置盈利率目标
		double diff = 1.0;
		if (animalDiff >= 0 && animalDiff <= 2) {// 0.995 ~ 0.99
			diff = 0.995 - (0.0025)
					* animalDiff;
		} else if (91 <= animalDiff && animalDiff <= 99) {// 0.99 ~ 0.995
			diff = 0.99 + (0.000625)
					* (animalDiff - 91);
		} else {// 其他 0.9925
			diff = 0.9925;
		}
		return diff;
	}

	// 计算初始裸赔率
	private double _GetBetTableRatio(int[] betTable, double[] animalPrb) {
		// With p proportional to 1 / payout, p * payout is the same for every animal. The returned
		// value is therefore the expected return per unit staked on any animal. For example,
		// twelve payouts of 12 give 1.0.
		double[] p = new double[12];
		double dSumP = 0.0;
		double dSumReciprocal = 0.0;
		for (int i = 0; i < 12; i++) {
			dSumReciprocal += 1.0 / betTable[i]; // 赔率表的倒数和
		}

		for (int i = 0; i < 12; i++) {
			p[i] = 1.0 / dSumReciprocal / betTable[i]; // 各个动物概率
			dSumP += p[i];
		}

		// p already sums to 1 up to rounding, so the normalised output below barely differs from
		// it.
		double dRatio = p[0] * betTable[0]; // 均为p*赔率，计算赔率时 用首项p*赔率概率即可。
		for (int i = 0; i < 12; i++) {
			animalPrb[i] = p[i] / dSumP; // 各个动物的概率（合和为1）

		}

		return dRatio; // 首项的p*赔率
	}

	/**
	 * Expected payout per unit of an all-bonus round. The 15 matches the mean bonus of 15x the bet
	 * in _GetBonusValue.
	 */
	private double _GetExpectAllBonus(int[] betTable) {
		double[] dNakedAnimalPrb = new double[12];
		_GetBetTableRatio(betTable, dNakedAnimalPrb);

		double dExpect = 0.0;
		for (int i = 0; i < 12; ++i) {
			dExpect += dNakedAnimalPrb[i] * (betTable[i] + 15.0) / 12.0;
		}

		return dExpect;
	}

	private double _GetExpectAllLightn(int[] betTable) {
		double[] dNakedAnimalPrb = new double[12];
		// The return per unit of any animal times the mean lightning multiplier.
		return _GetBetTableRatio(betTable, dNakedAnimalPrb) * 2.2;// 闪电倍数期望 2*0.8+3*0.2
	}

	/**
	 * The sum of the 12 payouts divided by 36. For example, payouts summing to 205 give about
	 * 5.69.
	 */
	private double _GetExpectAllTimes(int[] betTable) {
		int sumBet = 0;
		for (int i = 0; i < 12; ++i) {
			sumBet += betTable[i];
		}
		return sumBet / 36.0;
	}

	private double _GetExpectSameAnimal(int[] betTable) {
		int sumBet = 0;
		for (int i = 0; i < 12; ++i) {
			sumBet += betTable[i];
		}
		// The same sum, divided by 48.
		return sumBet / 48.0;
	}

	private double _GetExpectSameColor(int[] betTable) {
		int sumBet = 0;
		for (int i = 0; i < 12; ++i) {
			sumBet += betTable[i];
		}
		return sumBet / 36.0;
	}

	/**
	 * @param prbRtn:各奖项的基本概率
	 * */
	private void _CalcBasePrb(int[] betTable, double diff, double[] prbRtn,
			double[] luckyPrbRtn) {
		// Fills 17 award probabilities and 3 lucky probabilities so that the expected return of a
		// round equals diff. The special awards take fixed shares, and the animal probabilities
		// absorb the remainder. diff should exceed the table's own return, or the special shares
		// turn negative.
		double[] dNakedAnimalPrb = new double[12];
		double dBetTableRatio = _GetBetTableRatio(betTable, dNakedAnimalPrb);

		// 爆彩得期望
		double dExpectAllBonus = _GetExpectAllBonus(betTable);
		// 爆闪电得期望
		double dExpectAllLightn = _GetExpectAllLightn(betTable);
		// 爆送灯期望
		double dExpectAllTimes = _GetExpectAllTimes(betTable);
		// 大三元期望
		double dExpectSameAnimal = _GetExpectSameAnimal(betTable);
		// 大四喜期望
		double dExpectSameColor = _GetExpectSameColor(betTable);

		// 考虑到8台幸运机里只有一台有，所以期望要除以8
		// 幸运爆彩得期望
		double dExpectLuckyBonus = dExpectAllBonus / MAX_SALVE_MACHINE;
		// 幸运爆闪电得期望
		double dExpectLuckyLightn = dBetTableRatio * 3.0 / MAX_SALVE_MACHINE;
		// 幸运爆送灯期望
		double dExpectLuckyTimes = dExpectAllTimes / MAX_SALVE_MACHINE;

		// 全开机会概率
		double dTmpRatio = (diff - dBetTableRatio) * HIE_REWARD_RATIO
				* 0.2;
		// Each of the five specials gets the same return share, dTmpRatio, and its probability is
		// that share divided by its expected payout. For example, diff 0.995 with table return
		// 0.95 gives 0.045 * 0.9 * 0.2 = 0.0081, and against a payout of 5.69 that is about
		// 0.0014.
		prbRtn[12] = dTmpRatio / dExpectAllBonus; // 所见即爆彩
		prbRtn[13] = dTmpRatio / dExpectAllLightn; // 所见即爆闪电
		prbRtn[14] = dTmpRatio / dExpectAllTimes; // 追加送灯
		prbRtn[15] = dTmpRatio / dExpectSameAnimal; // 同类
		prbRtn[16] = dTmpRatio / dExpectSameColor; // 同色

		// These sums of 1 / payout and 1 / payout² feed the formulas below.
		double dSumReciprocal = 0.0;
		double dSumReciprocalSquare = 0.0;
		for (int i = 0; i < 12; ++i) {
			dSumReciprocal += 1.0 / betTable[i]; // 赔率表倒数得和
			dSumReciprocalSquare += 1.0 / betTable[i] / betTable[i]; // 平均二阶概率
		}

		// Probability that a round is one of the five specials; lucky awards can only occur in the
		// remaining share.
		double dBigAwardPrb = prbRtn[12] + prbRtn[13] + prbRtn[14] + prbRtn[15]
				+ prbRtn[16];

		// s1, s2 and s3 form a linear equation for the lucky-award return share, solved in the
		// line below. The 15 terms come from the bonus mean and the 8 divisions from spreading
		// lucky awards over the machines.
		double s1 = dSumReciprocal
				* (diff - dBetTableRatio * (prbRtn[12]) - dTmpRatio)
				- 15.0
				* dBetTableRatio * (prbRtn[12])
				* dSumReciprocalSquare;
		double s2 = dBigAwardPrb - 1.0 - 12.0
				* (prbRtn[14] / 3.0 + prbRtn[15] / 4.0 + prbRtn[16] / 3.0);
		double s3 = 15.0
				* dBetTableRatio * dSumReciprocalSquare / dExpectLuckyBonus
				/ MAX_SALVE_MACHINE + 4.0 / dExpectLuckyTimes / MAX_SALVE_MACHINE
				+ 1.0 * dSumReciprocal + 1.0 * dSumReciprocal * dBetTableRatio
				/ dExpectLuckyBonus / MAX_SALVE_MACHINE;

		// Return share per round set aside for lucky awards. Each lucky probability below is this
		// share divided by that award's expected payout.
		double dExpectLuckyAward = (s1 + s2) / (s3 * (1.0 - dBigAwardPrb));

		// 幸运奖项概率
		luckyPrbRtn[0] = dExpectLuckyAward / dExpectLuckyBonus; // 幸运爆彩
		luckyPrbRtn[1] = dExpectLuckyAward / dExpectLuckyLightn; // 幸运爆闪电
		luckyPrbRtn[2] = dExpectLuckyAward / dExpectLuckyTimes; // 幸运送灯

		// 普通开奖概率
		double dAlpha = prbRtn[14] / 3.0 + prbRtn[15] / 4.0 + prbRtn[16] / 3.0
				+ (1 - dBigAwardPrb) * (luckyPrbRtn[2]) / 3.0
				/ MAX_SALVE_MACHINE;

		// Each animal gets its leftover return after special and lucky shares, divided by its
		// payout, minus dAlpha. dAlpha is built from the multi-lamp award probabilities divided by
		// 3 or 4.
		for (int i = 0; i < 12; ++i) {
			double x1 = dTmpRatio + dNakedAnimalPrb[i] * prbRtn[12]
					* 15.0
					+ (prbRtn[12]) * dBetTableRatio;
			double y1 = dExpectLuckyAward
					+ (dNakedAnimalPrb[i] * (luckyPrbRtn[0])
							* 15.0 + (luckyPrbRtn[0])
							* dBetTableRatio)
					/ MAX_SALVE_MACHINE;
			prbRtn[i] = (diff - x1 - y1 * (1.0 - dBigAwardPrb)) / betTable[i]
					- dAlpha;
		}

	}

	/**
	 * Returns 0 for no lucky award, or 1, 2 or 3 for bonus, lightning or times, matching
	 * _SetOutput. For example, with 0.01, 0.02 and 0.005, a draw below 0.01 gives 1, below 0.03
	 * gives 2, below 0.035 gives 3, and anything else gives 0. The values are not normalised.
	 */
	private int _GetLuckyAward(double[] luckyPrb) {
		int iRtn = 0;
		// Dividing by RAND_MAX + 0.1 keeps the draw below 1.
		double dRunRand = (double) (rand()) / (RAND_MAX + 0.1); // [0,1)
		double dSumPrb = 0.0;
		for (int i = 0; i < 3; ++i) {
			dSumPrb += luckyPrb[i];
			if (dRunRand < dSumPrb) {
				iRtn = i + 1;
				break;
			}
		}

		return iRtn;
	}

	/**
	 * 功能：按概率随机取目标编号
	 * <param>prb:概率数组，和为某值即可，因为要规格化为1。</param>
	 * */
	private int _GetAwardWithPrb(double[] prb, int len) {
		// A draw in [0, 1), compared with the cumulative normalised weights below.
		double runRand = (double) rand() / (RAND_MAX+0.01); // [0,1)
		double dHigh = 0.0;
		double dSumP = 0;
		int awardType=0;
		for (int i = 0; i < len; i++) {
			dSumP += prb[i];
		}
		
		// For example, weights 1, 2, 1 give cumulative steps of 0.25, 0.75 and 1.0, so a draw of
		// 0.6 returns 1.
		for (int i = 0; i < len; i++) {
			dHigh +=prb[i]/dSumP;
			if (runRand < dHigh) {
				awardType = i;
				break;
			}
		}
		
		if (awardType>=len) {// 防止越界
			awardType = len-1;
		}
		return awardType;
	}

	/**
	 * 功能：从一系列数据中返回最小值
	 * */
	private double _GetMin(double vect[], int len) {
		// The random start consumes one rand() value, but the scan still returns the true minimum.
		// A len of 0 throws ArithmeticException from % 0.
		double minTmp = vect[rand() % len];
		for (int i = 0; i < len; i++) {
			if (vect[i] < minTmp) {
				minTmp = vect[i];
			}
		}

		return minTmp;
	}

	/**
	 * Integer version of the same scan.
	 */
	private int _GetMin(int vect[], int len) {
		int minTmp = vect[rand() % len];
		for (int i = 0; i < len; i++) {
			if (vect[i] < minTmp) {
				minTmp = vect[i];
			}
		}

		return minTmp;
	}

	/**
	 * The maximum works the same way: the random start does not change the result.
	 */
	private double _Getmax(double vect[], int len) {
		double maxTmp = vect[rand() % len];
		for (int i = 0; i < len; i++) {
			if (vect[i] > maxTmp) {
				maxTmp = vect[i];
			}
		}

		return maxTmp;
	}

	/**
	 * Integer maximum with the same random start.
	 */
	private int _Getmax(int vect[], int len) {
		int maxTmp = vect[rand() % len];
		for (int i = 0; i < len; i++) {
			if (vect[i] > maxTmp) {
				maxTmp = vect[i];
			}
		}

		return maxTmp;
	}


	/**
	 * 算法测试用，随机生成灯的颜色
	 * */
	public void GetLampArray(int[] lampArray) {
		// Fills the 24 lamps as four interleaved groups of six, at indices 4i + k for k = 0 to 3.
		// Each group holds at least one red, one green and one yellow lamp at distinct positions,
		// so every colour appears at least four times and the single-lamp searches in _SetOutput
		// always find a match.
		int tmpRand1 = rand() % 6;
		int tmpRand2 = rand() % 6;
		int tmpRand3 = rand() % 6;

		// Retries until the three chosen positions within the group all differ.
		while (tmpRand2 == tmpRand1) {
			tmpRand2 = rand() % 6;
		}

		while (tmpRand3 == tmpRand2 || tmpRand3 == tmpRand1) {
			tmpRand3 = rand() % 6;
		}

		// The three guaranteed colours go in first; the loop below fills the other three positions
		// with random colours.
		lampArray[4 * tmpRand1] = LIGHT_TYPE.LightType_Red.GetValue();
		lampArray[4 * tmpRand2] = LIGHT_TYPE.LightType_Green.GetValue();
		lampArray[4 * tmpRand3] = LIGHT_TYPE.LightType_Yellow.GetValue();

		for (int i = 0; i < 6; ++i) { // 随机颜色
			if (!(i == tmpRand1 || i == tmpRand2 || i == tmpRand3)) {
				int nTmpRand = rand() % 3;
				switch (nTmpRand) {
				case 0:
					lampArray[4 * i] = LIGHT_TYPE.LightType_Red.GetValue();
					break;
				case 1:
					lampArray[4 * i] = LIGHT_TYPE.LightType_Green.GetValue();
					break;
				case 2:
					lampArray[4 * i] = LIGHT_TYPE.LightType_Yellow.GetValue();
					break;
				default:
					lampArray[4 * i] = LIGHT_TYPE.LightType_Red.GetValue();
					break;
				}
			}
		}
		// //////////////////////////////////////////////////
		tmpRand1 = rand() % 6;
		// The second group uses offset 1, with the same rules as the first.
		tmpRand2 = rand() % 6;
		tmpRand3 = rand() % 6;

		while (tmpRand2 == tmpRand1) {
			tmpRand2 = rand() % 6;
		}

		while (tmpRand3 == tmpRand2 || tmpRand3 == tmpRand1) {
			tmpRand3 = rand() % 6;
		}

		// Positions 4 * n + 1 for the three distinct picks.
		lampArray[4 * tmpRand1 + 1] = LIGHT_TYPE.LightType_Red.GetValue();
		lampArray[4 * tmpRand2 + 1] = LIGHT_TYPE.LightType_Green.GetValue();
		lampArray[4 * tmpRand3 + 1] = LIGHT_TYPE.LightType_Yellow.GetValue();

		for (int i = 0; i < 6; ++i) { // 随机颜色
			if (!(i == tmpRand1 || i == tmpRand2 || i == tmpRand3)) {
				int nTmpRand = rand() % 3;
				switch (nTmpRand) {
				case 0:
					lampArray[4 * i + 1] = LIGHT_TYPE.LightType_Red.GetValue();
					break;
				case 1:
					lampArray[4 * i + 1] = LIGHT_TYPE.LightType_Green
							.GetValue();
					break;
				case 2:
					lampArray[4 * i + 1] = LIGHT_TYPE.LightType_Yellow
							.GetValue();
					break;
				default:
					lampArray[4 * i + 1] = LIGHT_TYPE.LightType_Red.GetValue();
					break;
				}
			}
		}

		// //////////////////////////////////////////////////
		tmpRand1 = rand() % 6;
		// The third group uses offset 2.
		tmpRand2 = rand() % 6;
		tmpRand3 = rand() % 6;

		while (tmpRand2 == tmpRand1) {
			tmpRand2 = rand() % 6;
		}

		while (tmpRand3 == tmpRand2 || tmpRand3 == tmpRand1) {
			tmpRand3 = rand() % 6;
		}

		lampArray[4 * tmpRand1 + 2] = LIGHT_TYPE.LightType_Red.GetValue();
		lampArray[4 * tmpRand2 + 2] = LIGHT_TYPE.LightType_Green.GetValue();
		lampArray[4 * tmpRand3 + 2] = LIGHT_TYPE.LightType_Yellow.GetValue();

		for (int i = 0; i < 6; ++i) { // 随机颜色
			if (!(i == tmpRand1 || i == tmpRand2 || i == tmpRand3)) {
				int nTmpRand = rand() % 3;
				switch (nTmpRand) {
				case 0:
					lampArray[4 * i + 2] = LIGHT_TYPE.LightType_Red.GetValue();
					break;
				case 1:
					lampArray[4 * i + 2] = LIGHT_TYPE.LightType_Green
							.GetValue();
					break;
				case 2:
					lampArray[4 * i + 2] = LIGHT_TYPE.LightType_Yellow
							.GetValue();
					break;
				default:
					lampArray[4 * i + 2] = LIGHT_TYPE.LightType_Red.GetValue();
					break;
				}
			}
		}
		// //////////////////////////////////////////////////
		tmpRand1 = rand() % 6;
		// The fourth group uses offset 3, which completes all 24 lamps.
		tmpRand2 = rand() % 6;
		tmpRand3 = rand() % 6;

		while (tmpRand2 == tmpRand1) {
			tmpRand2 = rand() % 6;
		}

		while (tmpRand3 == tmpRand2 || tmpRand3 == tmpRand1) {
			tmpRand3 = rand() % 6;
		}

		lampArray[4 * tmpRand1 + 3] = LIGHT_TYPE.LightType_Red.GetValue();
		lampArray[4 * tmpRand2 + 3] = LIGHT_TYPE.LightType_Green.GetValue();
		lampArray[4 * tmpRand3 + 3] = LIGHT_TYPE.LightType_Yellow.GetValue();

		for (int i = 0; i < 6; ++i) { // 随机颜色
			if (!(i == tmpRand1 || i == tmpRand2 || i == tmpRand3)) {
				int nTmpRand = rand() % 3;
				switch (nTmpRand) {
				case 0:
					lampArray[4 * i + 3] = LIGHT_TYPE.LightType_Red.GetValue();
					break;
				case 1:
					lampArray[4 * i + 3] = LIGHT_TYPE.LightType_Green
							.GetValue();
					break;
				case 2:
					lampArray[4 * i + 3] = LIGHT_TYPE.LightType_Yellow
							.GetValue();
					break;
				default:
					lampArray[4 * i + 3] = LIGHT_TYPE.LightType_Red.GetValue();
					break;
				}
			}
		}

	}

	/**
	 * 将服务器输入转换后运行算法，再转换为服务器输出
	 * */
	public AlgorithmOutput RealAlgorithm(AlgorithmInput svrInput){
		// A new output object on each call means fields from earlier rounds cannot leak into this
		// one.
		ALG_INPUT_STRUCT SFInput = ConvertSvrInput_To_AlgoInput(svrInput);		
		ALG_OUTPUT_STRUCT SFOutput = new ALG_OUTPUT_STRUCT();
	    GetAward(SFInput, SFOutput);				
		// The logger runs only under the same flag that made the constructor create it.
		if (Common.G_ISLOGON) {
			PrintLog.mainAccount account = new PrintLog.mainAccount();
			mPrintLog.calcAward(SFInput, SFOutput, account);
			mPrintLog.printInfo(SFInput, SFOutput, account);
			mPrintLog.PrintAward(SFOutput);
		}
		AlgorithmOutput newOutput = new AlgorithmOutput();
		newOutput.ClearOutput();
		
		// Copied before the branching, so every award type carries the side-bet result.
		newOutput.nBankerPlayerTieType = SFOutput.ZXHType;
		// The running jackpot figure; only the all-bonus branch below replaces it.
		newOutput.nJackpot = SFOutput.nBonusValueNotOccur;
		if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_NORMAL) {
			newOutput.nAwardType = 1;
			newOutput.nAnimalType = new int[1];
			newOutput.nAnimalType[0] = SFOutput.normalAward.nAnimal;
			newOutput.nPointerLocation = new int[1];
			newOutput.nPointerLocation[0] = SFOutput.normalAward.nPointerPostion;
		} else if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_BONUS) {
			// Lucky results report the main animal and pointer in the normal fields, and the extra
			// animal and pointer in the nLucky fields.
			newOutput.nAwardType = 3;
			newOutput.nAnimalType = new int[1];
			newOutput.nAnimalType[0] = SFOutput.luckyBonus.nAnimalForAll;
			newOutput.nLuckyID = SFOutput.luckyBonus.nLuckyMachine;
			newOutput.nPointerLocation = new int[1];
			newOutput.nPointerLocation[0] = SFOutput.luckyBonus.n1stPionterPostion;

			newOutput.nLuckyJackpot = SFOutput.luckyBonus.nBonusValue;
			newOutput.nLuckyAnimalType = new int[1];
			newOutput.nLuckyAnimalType[0] = SFOutput.luckyBonus.nAnimalLucky;
			newOutput.nLuckyPointerLocation = new int[1];
			newOutput.nLuckyPointerLocation[0] = SFOutput.luckyBonus.nLuckyPionterPostion;
		} else if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_LIGHTN) {
			newOutput.nAwardType = 2;
			newOutput.nAnimalType = new int[1];
			newOutput.nAnimalType[0] = SFOutput.luckyLightn.nAnimalForAll;
			newOutput.nLuckyID = SFOutput.luckyLightn.nLuckyMachine;
			newOutput.nPointerLocation = new int[1];
			newOutput.nPointerLocation[0] = SFOutput.luckyLightn.n1stPionterPostion;

			newOutput.nLuckyLightningBet = SFOutput.luckyLightn.nLightnValue;
			newOutput.nLuckyAnimalType = new int[1];
			newOutput.nLuckyAnimalType[0] = SFOutput.luckyLightn.nAnimalLucky;
			newOutput.nLuckyPointerLocation = new int[1];
			newOutput.nLuckyPointerLocation[0] = SFOutput.luckyLightn.nLuckyPionterPostion;
		} else if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_LUCKY_TIMES) {
			newOutput.nAwardType = 4;
			newOutput.nAnimalType = new int[1];
			newOutput.nAnimalType[0] = SFOutput.luckyTimes.nAnimalForAll;
			newOutput.nLuckyID = SFOutput.luckyTimes.nLuckyMachine;
			newOutput.nPointerLocation = new int[1];
			newOutput.nPointerLocation[0] = SFOutput.luckyTimes.n1stPionterPostion;

			// Arrays are sized to the lamp count, so the -1 padding of the 11-slot arrays is
			// dropped.
			newOutput.nLuckySongDengCount = SFOutput.luckyTimes.nTimesValue;
			newOutput.nLuckyAnimalType = new int[newOutput.nLuckySongDengCount];
			for (int i = 0; i < newOutput.nLuckySongDengCount; ++i) {
				newOutput.nLuckyAnimalType[i] = SFOutput.luckyTimes.nLuckyAnimals[i];
			}
			newOutput.nLuckyPointerLocation = new int[newOutput.nLuckySongDengCount];
			for (int i = 0; i < newOutput.nLuckySongDengCount; ++i) {
				newOutput.nLuckyPointerLocation[i] = SFOutput.luckyTimes.nLuckyPionterPostions[i];
			}
		} else if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_BONUS) {// 所见即爆彩
			newOutput.nAwardType = 5;
			newOutput.nAnimalType = new int[1];
			newOutput.nAnimalType[0] = SFOutput.allBonus.nAnimal;
			newOutput.nPointerLocation = new int[1];
			newOutput.nPointerLocation[0] = SFOutput.allBonus.nPointerPostion;

			newOutput.nJackpot = SFOutput.allBonus.nBonusValue;
		} else if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_LIGHTN) {// 所见即爆闪电
			newOutput.nAwardType = 7;
			newOutput.nAnimalType = new int[1];
			newOutput.nAnimalType[0] = SFOutput.allLightn.nAnimal;
			newOutput.nPointerLocation = new int[1];
			newOutput.nPointerLocation[0] = SFOutput.allLightn.nPointerPostion;

			newOutput.nLightningBet = SFOutput.allLightn.nLightnValue;
		} else if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_ALL_TIMES) {
			// Only the pointer array is trimmed; nAnimalType takes the whole 12-slot animal array,
			// including the -1 padding.
			newOutput.nAwardType = 6;
			newOutput.nSongDengCount = SFOutput.allTimes.nTimesValue;
			newOutput.nAnimalType = SFOutput.allTimes.nAnimals;
			newOutput.nPointerLocation = new int[newOutput.nSongDengCount];
			for (int i = 0; i < newOutput.nSongDengCount; ++i) {
				newOutput.nPointerLocation[i] = SFOutput.allTimes.nPionterPostions[i];
			}
		} else if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_SAME_ANIMAL) {// 大三元
			newOutput.nAwardType = 8;
			newOutput.nDaSanYuan = SFOutput.sameAnimal.nAnimalType;
			newOutput.nPointerLocation = new int[1];
			newOutput.nPointerLocation[0] = SFOutput.sameAnimal.nPointerPostion;

			// Reads the colour of the lamp the pointer lands on. The animal is type * 3 + colour;
			// for example, type 2 (monkey) on a green lamp gives 7.
			int nColor = svrInput.nLightTypeList[newOutput.nPointerLocation[0]];

			newOutput.nAnimalType = new int[1];
			newOutput.nAnimalType[0] = (newOutput.nDaSanYuan * 3)
					+ nColor;

		} else if (SFOutput.eAwardType == ENUM_AWARD_TYPE.E_AWARD_TYPE_SAME_COLOR) {// 大四喜
			newOutput.nAwardType = 9;
			newOutput.nDaSiXi = SFOutput.sameColor.nColorType;
			newOutput.nPointerLocation = new int[1];
			newOutput.nPointerLocation[0] = SFOutput.sameColor.nPointerPostion;

			int nColor = SFOutput.sameColor.nColorType;
			// The colour is fixed and the animal type drawn here. For example, colour 2 with type
			// 0 gives 2, yellow lion.
			int nAnimal = rand() % 4;

			newOutput.nAnimalType = new int[1];
			newOutput.nAnimalType[0] = (nAnimal * 3)
					+ nColor;
		}
		return newOutput;
	}
	
	public void PrintResult(){
	}
	
	/**
	 * Field-by-field copy of the server input. The arrays bound for the server go in by reference,
	 * so the caller must keep them sized for 12 payouts, 24 lamps and 8 by 15 bets.
	 */
	public static ALG_INPUT_STRUCT ConvertSvrInput_To_AlgoInput(AlgorithmInput Input){
		ALG_INPUT_STRUCT SFInput = new ALG_INPUT_STRUCT();
		// Reset runs before the copy, so any field not set below is zero.
		SFInput.Reset();		
		// Read by _GetDiff as the return target selector, 0 to 2 or 91 to 99.
		SFInput.nDiffAnimal = Input.nAnimalRate;

		SFInput.nMaxAnimalBet = Input.nMaxAnimalBet;
		SFInput.nMinAnimalBet = Input.nMinAnimalBet;
		SFInput.nMaxZXBet = Input.nMaxBankerAndPlayerBet;
		SFInput.nMaxHBet = Input.nMaxTieBet;
		SFInput.nMinZXHBet = Input.nMinBankerPlayerTieBet;

		// The divisor in both feedback checks, so it must not be zero.
		SFInput.nCoinValue = Input.nCoinToScore;
		SFInput.nHallType = Input.nSiteType;

		SFInput.nTotalAnimalPlay = Input.nTotalAnimalYaFen;
		SFInput.nTotalAnimalWin = Input.nTotalAnimalDeFen;
		SFInput.nTotalZXHPlay = Input.nTotalZXHYaFen;
		SFInput.nTotalZXHWin = Input.nTotalZXHDeFen;

		// A water type of 0 keeps the value positive; any other type negates it.
		if(Input.nWaterType == 0){
			SFInput.nExtract = Input.nWaterValue;
		}else{
			SFInput.nExtract = -Input.nWaterValue;
		}
		
		// Copies 8 rows of 15 columns; shorter server arrays throw ArrayIndexOutOfBoundsException.
		for (int i = 0 ; i < MAX_SALVE_MACHINE ; i++)
		{
			for (int j = 0 ; j < 15 ; j++)
			{
				SFInput.nBetAmouts[i][j] = Input.nAllUserBets[i][j];
			}
		}

		// These assignments share the server's arrays, so the payout and lamp arrays read by the
		// draw are the same objects RealAlgorithm later reads through svrInput.
		SFInput.nBetTable = Input.nRateInFo;
		SFInput.nLampColor = Input.nLightTypeList;
		
		return SFInput;
	}
}
