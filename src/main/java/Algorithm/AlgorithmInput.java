package Algorithm;

/**
 * Per-round input. ClearInput zeroes every field in place, so one instance can be reused across
 * rounds.
 */
public class AlgorithmInput 
{
	private static int nMaxPlayerCount = 8;
	/**
	 * One row per player seat (8 rows), with 15 bet slots each. ClearInput's loop bounds must
	 * match these sizes.
	 */
	public int[][] nAllUserBets = new int[nMaxPlayerCount][15];//玩家下注
	public int nMaxAnimalBet = 0;//动物单压最大值
	public int nMinAnimalBet = 0;//动物单压最小值
	public int nMaxBankerAndPlayerBet = 0;//庄闲单压最大值
	public int nMaxTieBet = 0;//和单压最大值
	public int nMinBankerPlayerTieBet = 0;//庄闲和单压最小值
	public int nCoinToScore = 0;//投币兑分
	public int nAnimalRate = 0;//动物倍率
	public int nBankerPlayerTieRate = 0;//庄闲和倍率
	public int nWaterType = 0;//放水方式
	public int nWaterValue = 0;//放水值
	public int nSiteType = 0;//次序方式
	public int[] nRateInFo = new int[12];//倍率表
	/**
	 * One entry per pointer slot 0..23. Algorithm_2 adds each value to animal*3, so values must
	 * stay in 0..2 to keep animal types within 0..11.
	 */
	public int[] nLightTypeList = new int[24];//指针类型列表
	public long nTotalAnimalYaFen = 0;//动物押分总额,只算动物区域
	public long nTotalZXHYaFen = 0;//庄闲和押分总额,包括动物区域在内
	public long nTotalAnimalDeFen = 0;//动物得分,只算动物区域
	public long nTotalZXHDeFen = 0;//庄闲和得分,包括动物区域在内
	
	public void ClearInput()
	{
		for(int i = 0; i < nMaxPlayerCount; i++)
		{
			for(int j = 0; j < 15; j++)
			{
				nAllUserBets[i][j] = 0;
			}
		}
		nMaxAnimalBet = 0;//动物单压最大值
		nMinAnimalBet = 0;//动物单压最小值
		nMaxBankerAndPlayerBet = 0;//庄闲单压最大值
		nMaxTieBet = 0;//和单压最大值
		nMinBankerPlayerTieBet = 0;//庄闲和单压最小值
		nCoinToScore = 0;//投币兑分
		nAnimalRate = 0;//动物倍率
		nBankerPlayerTieRate = 0;//庄闲和倍率
		nWaterType = 0;//放水方式
		nWaterValue = 0;//放水值
		nSiteType = 0;//次序方式
		for(int i = 0; i < 12; i++)//倍率表
		{
			nRateInFo[i] = 0;
		}
		for(int i = 0; i < 24; i++)//指针类型列表
		{
			nLightTypeList[i] = 0;
		}
		nTotalAnimalYaFen = 0;//动物押分总额,只算动物区域
		nTotalZXHYaFen = 0;//庄闲和押分总额,包括动物区域在内
		nTotalAnimalDeFen = 0;//动物得分,只算动物区域
		nTotalZXHDeFen = 0;//庄闲和得分,包括动物区域在内
	}
}
