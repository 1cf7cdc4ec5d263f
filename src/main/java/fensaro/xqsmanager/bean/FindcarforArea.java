/*
 * Holds an area breakdown response: a wrapper whose single result carries a success flag, a
 * message and a list of area rows shaped like the sample JSON in the comments. Field names keep
 * the JSON key spelling, capitals included. Every level implements Serializable, so the whole tree
 * can be serialized together.
 */
package fensaro.xqsmanager.bean;

import java.io.Serializable;
import java.util.List;

public class FindcarforArea implements Serializable{

    /**
     * GetCarAreaResult : {"Response":true,"ResponseMsg":"","CarAreaList":[{"Province":"安徽","Count":"21","Percent":"84%"},{"Province":"华北","Count":"3.2","Percent":"16%"}]}
     */

    private GetCarAreaResultBean GetCarAreaResult;
    public GetCarAreaResultBean getGetCarAreaResult() {
        return GetCarAreaResult;
    }

    public void setGetCarAreaResult(GetCarAreaResultBean GetCarAreaResult) {
        this.GetCarAreaResult = GetCarAreaResult;
    }

    /**
     * Being static nested, it can be created without a FindcarforArea instance, and serializing it
     * writes no enclosing object.
     */
    public static class GetCarAreaResultBean implements Serializable{
        /**
         * Response : true
         * ResponseMsg :
         * CarAreaList : [{"Province":"安徽","Count":"21","Percent":"84%"},{"Province":"华北","Count":"3.2","Percent":"16%"}]
         */

        private boolean Response;
        private String ResponseMsg;
        /**
         * Null until set. The getter returns this same list, not a copy, so changes through it
         * affect the bean.
         */
        private List<CarAreaListBean> CarAreaList;
        /**
         * False is also what it reports when the flag was never set, so an unset flag looks like a
         * failed response.
         */
        public boolean isResponse() {
            return Response;
        }

        public void setResponse(boolean Response) {
            this.Response = Response;
        }

        public String getResponseMsg() {
            return ResponseMsg;
        }

        public void setResponseMsg(String ResponseMsg) {
            this.ResponseMsg = ResponseMsg;
        }

        public List<CarAreaListBean> getCarAreaList() {
            return CarAreaList;
        }

        public void setCarAreaList(List<CarAreaListBean> CarAreaList) {
            this.CarAreaList = CarAreaList;
        }

        /**
         * One area row. Province names the region, Count is a number that may carry a fraction (for example "3.2"), and Percent keeps its text
         * form including the sign, for example "84%".
         */
        public static class CarAreaListBean implements Serializable{
            /**
             * Province : 安徽
             * Count : 21
             * Percent : 84%
             */

            private double Count;
            private String Percent;
            private String Province;

            public double getCount() {
                return Count;
            }

            public void setCount(double Count) {
                this.Count = Count;
            }

            public String getPercent() {
                return Percent;
            }

            public void setPercent(String Percent) {
                this.Percent = Percent;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }
        }
    }
}
