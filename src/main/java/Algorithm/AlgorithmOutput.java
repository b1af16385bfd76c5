/*
 * Holds the outcome of one draw: an award type from 1 to 9 plus the global and lucky pointer
 * positions, animal types and award amounts that type uses. ClearOutput zeroes the scalar fields
 * before a new draw is written in. ShowOutput then prints to standard output only the fields that
 * belong to the current award type, indexing the arrays that the producer allocated for it.
 */
package Algorithm;

public class AlgorithmOutput 
{
	public int nBankerPlayerTieType = 0;//庄闲和结果
	public int nAwardType = 0; //1普通2幸运闪电3幸运彩金4送灯奖5全局彩金6全局送灯奖7全局闪电奖8大三元9大四喜
	public int nJackpot = 0;//彩金值
	public int nSongDengCount = 0;//送灯次数
	public int nLightningBet = 0;//闪电倍率
	public int nDaSanYuan = 0;//大三元动物种类
	public int nDaSiXi = 0;//大四喜颜色种类
	/**
	 * Allocated by the producer for each draw; length 1 for most award types, or the global
	 * song-deng count for type 6.
	 */
	public int[] nAnimalType;//动物类型
	public int[] nPointerLocation;//指针位置
	public int nLuckyID = 0;//幸运区域号
	public int nLuckyLightningBet = 0;//幸运闪电倍率
	public int nLuckyJackpot = 0;//幸运彩金值
	public int nLuckySongDengCount = 0;//幸运送灯次数
	/**
	 * Allocated by the producer only for lucky awards (types 2 to 4); its length equals
	 * nLuckySongDengCount for type 4 and is 1 otherwise.
	 */
	public int[] nLuckyAnimalType;//幸运动物类型
	public int[] nLuckyPointerLocation;//幸运指针位置
	
	/**
	 * Resets scalars only; the four arrays keep their previous references, so a producer must
	 * reassign the arrays its award type reads.
	 */
	public void ClearOutput()
	{
		nBankerPlayerTieType = 0;//庄闲和结果
		nAwardType = 0; //1普通2幸运闪电3幸运彩金4送灯奖5全局彩金6全局送灯奖7全局闪电奖8大三元9大四喜
		nJackpot = 0;
		nSongDengCount = 0;
		nLightningBet = 0;
		nDaSanYuan = 0;
		nDaSiXi = 0;
		nLuckyID = 0;
		nLuckyLightningBet = 0;
		nLuckyJackpot = 0;
		nLuckySongDengCount = 0;
	}
	
	/**
	 * Branches on nAwardType; any value outside 1 to 9, including the cleared 0, prints just the
	 * trailing blank line. Each branch reads index 0 or loops over a count, so the arrays for that
	 * type must be non-null and at least that long.
	 */
	public void ShowOutput()
	{
		if(nAwardType == 1)
		{
			System.out.println("这是个普通奖:");
			System.out.println("动物类型：" + nAnimalType[0] + " 指针位置：" + nPointerLocation[0]);
			
		}
		else if(nAwardType == 2)
		{
			System.out.println("幸运闪电奖：");
			System.out.println("全局动物类型：" + nAnimalType[0] + " 全局指针位置：" + nPointerLocation[0]);
			System.out.println("幸运台号:" + nLuckyID);
			System.out.println("幸运动物类型：" + nLuckyAnimalType[0] + " 幸运指针位置：" + nLuckyPointerLocation[0]);
			System.out.println("幸运闪电倍率:" + nLuckyLightningBet);
		}
		else if(nAwardType == 3)
		{
			System.out.println("幸运彩金：");
			System.out.println("全局动物类型：" + nAnimalType[0] + " 全局指针位置：" + nPointerLocation[0]);
			System.out.println("幸运台号:" + nLuckyID);
			System.out.println("幸运动物类型：" + nLuckyAnimalType[0] + " 幸运指针位置：" + nLuckyPointerLocation[0]);
			System.out.println("幸运彩金值:" + nLuckyJackpot);
		}
		else if(nAwardType == 4)
		{
			System.out.println("幸运送灯奖：");
			System.out.println("全局动物类型：" + nAnimalType[0] + " 全局指针位置：" + nPointerLocation[0]);
			System.out.println("幸运台号:" + nLuckyID);
			System.out.println("幸运送灯次数:" + nLuckySongDengCount);
			for(int i = 0; i < nLuckySongDengCount; i++)
			{
				System.out.println("第" + i + "次:");
				System.out.println("幸运动物类型：" + nLuckyAnimalType[i] + " 幸运指针位置：" + nLuckyPointerLocation[i]);
			}
		}
		else if(nAwardType == 5)
		{
			System.out.println("全局彩金：");
			System.out.println("全局动物类型：" + nAnimalType[0] + " 全局指针位置：" + nPointerLocation[0]);
			System.out.println("全局彩金值:" + nJackpot);
		}
		else if(nAwardType == 6)
		{
			System.out.println("全局送灯奖：");
			System.out.println("全局送灯次数:" + nSongDengCount);
			for(int i = 0; i < nSongDengCount; i++)
			{
				System.out.println("第" + i + "次:");
				System.out.println("全局动物类型：" + nAnimalType[i] + " 全局指针位置：" + nPointerLocation[i]);
			}
		}
		else if(nAwardType == 7)
		{
			System.out.println("全局闪电奖：");
			System.out.println("全局动物类型：" + nAnimalType[0] + " 全局指针位置：" + nPointerLocation[0]);
			System.out.println("全局闪电倍率:" + nLightningBet);
		}
		else if(nAwardType == 8)
		{
			System.out.println("大三元：");
			System.out.println("动物种类:" + nDaSanYuan);
			System.out.println("全局动物类型：" + nAnimalType[0] + " 全局指针位置：" + nPointerLocation[0]);
		}
		else if(nAwardType == 9)
		{
			System.out.println("大四喜：");
			System.out.println("颜色种类:" + nDaSiXi);
			System.out.println("全局动物类型：" + nAnimalType[0] + " 全局指针位置：" + nPointerLocation[0]);
		}
		System.out.println();
	}
}
